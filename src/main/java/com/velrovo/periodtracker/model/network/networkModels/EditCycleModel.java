/*
 * Pairs the days that were selected with the days that were deselected, each held as a list of
 * strings.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import java.util.ArrayList;

public class EditCycleModel {
    /**
     * Stores the caller's two lists by reference rather than copying them, so later changes to
     * those lists show here.
     */
    public EditCycleModel(ArrayList<String> selectedDays, ArrayList<String> deselectedDays) {
        this.selectedDays = selectedDays;
        this.deselectedDays = deselectedDays;
    }
    public ArrayList<String> deselectedDays;

    public ArrayList<String> getDeselectedDays() {
        return deselectedDays;
    }

    public ArrayList<String> getSelectedDays() {
        return selectedDays;
    }

    public void setDeselectedDays(ArrayList<String> deselectedDays) {
        this.deselectedDays = deselectedDays;
    }

    public void setSelectedDays(ArrayList<String> selectedDays) {
        this.selectedDays = selectedDays;
    }

    public ArrayList<String> selectedDays;
}
