/*
 * Operations of a file data source: it can be read, opened at an offset into a
 * DialogButtonListener sink, queried per Request for its length or a tree item, and reset,
 * cancelled or closed. Only getInput and write declare IOException.
 */
package app.net;

import java.io.IOException;

import app.io.Stream;
import app.model.DialogButtonListener;
import app.model.Request;
import app.tree.DownListClickListener;
import app.tree.TreeItem;

public interface FileSource {

    Request.Result getInput(boolean connect) throws IOException;

    Stream openStream();

    DownListClickListener open(DialogButtonListener sink, long offset);

    long getLength(Request request);

    void write(DialogButtonListener sink) throws IOException;

    void reset();

    void cancel();

    TreeItem lookup(Request request);

    void close();
}
