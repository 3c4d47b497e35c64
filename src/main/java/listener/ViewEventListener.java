/*
 * Callback for a view event that carries a string identifier, the view, and two int values.
 */
package listener;

import android.view.View;

public interface ViewEventListener {
    void onViewEvent(String eventIdentifier, View eventView, int zoomDirection, int extraValue);
}
