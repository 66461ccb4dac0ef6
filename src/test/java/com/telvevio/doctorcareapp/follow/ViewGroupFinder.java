/*
 * A functional interface whose single abstract method supplies the root view, so callers can pass
 * a lambda; radio and lastWithId search the tree under that root and fail the test when nothing
 * matches.
 */
package com.telvevio.doctorcareapp.follow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import static org.junit.Assert.fail;

/** Finds views inside a view group of a form section: the option with a text, the last view with an id. */
interface ViewGroupFinder {

    View root();

    default RadioButton radio(String text) {
        View found = find(root(), v -> v instanceof RadioButton && text.equals(((TextView) v).getText().toString()), false);
        if (found == null) {
            fail("no option " + text);
        }
        return (RadioButton) found;
    }

    default View lastWithId(int id) {
        View found = find(root(), v -> v.getId() == id, true);
        if (found == null) {
            fail("no view with id " + id);
        }
        return found;
    }

    /**
     * With last false, the first child subtree that yields a match is returned at once, and the
     * view itself is returned only when none of its children match; with last true, each later
     * match replaces the earlier one, so the last match in child order wins.
     */
    static View find(View view, java.util.function.Predicate<View> wanted, boolean last) {
        View result = wanted.test(view) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted, last);
                if (found != null) {
                    if (!last) {
                        return found;
                    }
                    result = found;
                }
            }
        }
        return result;
    }
}
