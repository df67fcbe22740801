package app.ui.click;

/**
 * Receiver of the click callbacks dispatched by {@link FormClickListener}.
 */
public  interface FormHandler {
}
