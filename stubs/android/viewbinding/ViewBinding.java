/*
 * Stub: stands in for ViewBinding of androidx.databinding:viewbinding, which no registry serves
 * here; databinding 9.5.0's ViewDataBinding implements it.
 */
package android.viewbinding;

import android.view.View;

/**
 * A binding that holds the views of one layout.
 */
public interface ViewBinding {
    View getRoot();
}
