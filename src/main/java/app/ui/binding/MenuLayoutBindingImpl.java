/*
 * Concrete binding for the menu layout that DrawerLayoutBindingImpl includes. mapBindings gathers
 * 37 views, with the root at slot 0 and 36 id-bearing views at the slots in sIdMap. The private
 * constructor passes them in the superclass's alphabetical parameter order. Its dirty flag is
 * public because the drawer binding sets it directly before invalidating this binding;
 * executeBindings sets no view values and only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrovo.periodtracker.R;

public class MenuLayoutBindingImpl extends MenuLayoutBinding{
    /**
     * Declared here because MenuLayoutBinding has no root field; it is cast from bindings[0] after
     * super returns.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, all bits dirty. Both this constructor and
     * DrawerLayoutBindingImpl.updateBindings set it to 0x2 while holding this object's lock.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray sIdMap;

    public MenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root){
        // 37 slots = the root plus slots 1 to 36 from sIdMap; a new view id needs a map entry and
        // a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sIdMap));
    }

    private MenuLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Alphabetical parameters make slot numbers jump; for example, alarmIcon is bindings[21],
        // back is bindings[4] and backBtn is bindings[36].
        super(bindingComponent, view, 0,
                (ImageView) bindings[21],
                (TextView) bindings[22],
                (ConstraintLayout) bindings[20],
                (ImageView) bindings[13],
                (ImageView) bindings[19],
                (Button) bindings[4],
                (Button) bindings[36],
                (View) bindings[32],
                (ConstraintLayout) bindings[26],
                (ImageView) bindings[27],
                (TextView) bindings[28],
                (ImageView) bindings[6],
                (ConstraintLayout) bindings[5],
                (ImageView) bindings[9],
                (ConstraintLayout) bindings[8],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (ConstraintLayout) bindings[10],
                (TextView) bindings[7],
                (ImageView) bindings[34],
                (ConstraintLayout) bindings[33],
                (TextView) bindings[35],
                (ImageView) bindings[24],
                (ConstraintLayout) bindings[23],
                (TextView) bindings[25],
                (ImageView) bindings[15],
                (ConstraintLayout) bindings[14],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (ConstraintLayout) bindings[16],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (ImageView) bindings[30],
                (TextView) bindings[31],
                (ConstraintLayout) bindings[29],
                (ConstraintLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root view with this binding under the dataBinding id so the binding can be
        // found from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this){
            dirtyFlags = 0x2L;
        }
        // With dirtyFlags at 0x2, the requested pass runs executeBindings, which returns the flag
        // to 0.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    static {
        // key = int ID of View in layout
        // value = index in binding object
        sIdMap = new android.util.SparseIntArray();
        // Slots come in groups per row: container first, then icon, texts and arrow. For example,
        // periodLengthLay is 14, periodLengthIcon 15 and arrow2 19.
        sIdMap.put(R.id.topHeader, 1);
        sIdMap.put(R.id.profile, 2);
        sIdMap.put(R.id.profileTxt, 3);
        sIdMap.put(R.id.back, 4);

        sIdMap.put(R.id.cycleLay, 5);
        sIdMap.put(R.id.cycleIcon, 6);
        sIdMap.put(R.id.cycleTxt, 7);

        sIdMap.put(R.id.cycleLongLay, 8);
        sIdMap.put(R.id.cycleLongIcon, 9);
        sIdMap.put(R.id.cycleLongTxts, 10);
        sIdMap.put(R.id.cycleLongT1, 11);
        sIdMap.put(R.id.cycleLongT2, 12);
        sIdMap.put(R.id.arrow1, 13);

        sIdMap.put(R.id.periodLengthLay, 14);
        sIdMap.put(R.id.periodLengthIcon, 15);
        sIdMap.put(R.id.periodLengthTxts, 16);
        sIdMap.put(R.id.periodLengthT1, 17);
        sIdMap.put(R.id.periodLengthT2, 18);
        sIdMap.put(R.id.arrow2, 19);

        sIdMap.put(R.id.alarmsLay, 20);
        sIdMap.put(R.id.alarmIcon, 21);
        sIdMap.put(R.id.alarmTxt, 22);

        sIdMap.put(R.id.historyLay, 23);
        sIdMap.put(R.id.historyIcon, 24);
        sIdMap.put(R.id.historyTxt, 25);

        sIdMap.put(R.id.commonQuestionsLay, 26);
        sIdMap.put(R.id.cqIcon, 27);
        sIdMap.put(R.id.cqTxt, 28);

        sIdMap.put(R.id.settingsLay, 29);
        sIdMap.put(R.id.settingIcon, 30);
        sIdMap.put(R.id.settingTxt, 31);

        sIdMap.put(R.id.bottomLineView, 32);

        sIdMap.put(R.id.exitLay, 33);
        sIdMap.put(R.id.exitImg, 34);
        sIdMap.put(R.id.exitTxt, 35);

        // backBtn takes the last slot, 36, so mapBindings is asked for 37.
        sIdMap.put(R.id.backBtn, 36);
    }

}
