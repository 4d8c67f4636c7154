/*
 * Holds one search row's view; inputView stays null until a caller assigns it, since the
 * constructor only passes the view on.
 */
package app.holder;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/** A search row: its input view. */
public class SearchHolder extends RecyclerView.ViewHolder {
    public EditText inputView;

    public SearchHolder(View itemView) {
        super(itemView);
    }
}
