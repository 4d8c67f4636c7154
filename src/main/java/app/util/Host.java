package app.util;

import com.app.xqapp.LanzouFolderActivity;

/** Holds the folder screen a list's callbacks act on. */
public class Host {
    /**
     * Public and unset here; stays null until a caller assigns it.
     */
    public LanzouFolderActivity outer;
}
