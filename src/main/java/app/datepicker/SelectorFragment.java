/*
 * Fragment base that keeps selection listeners in insertion order; the set ignores duplicates.
 */
package app.datepicker;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class SelectorFragment<S> extends Fragment {
    public final LinkedHashSet<SelectionListener<S>> selectionListeners = new LinkedHashSet<>();
}
