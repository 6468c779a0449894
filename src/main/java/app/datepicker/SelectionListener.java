/*
 * Callback that receives a selection of type S when one is made.
 */
package app.datepicker;

public abstract class SelectionListener<S> {
    public abstract void onSelect(S selection);
}
