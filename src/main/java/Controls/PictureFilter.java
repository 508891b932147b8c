package Controls;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter for the file chooser, showing folders and the picture files that can be loaded.
 */
public class PictureFilter extends FileFilter {

    /**
     * Lets folders through, so the user can browse, and .jpg, .jpeg, .gif and .png files
     * @param f    the file to check
     * @return     true if the file is shown in the chooser
     */
    public boolean accept(File f) {
        if (f.isDirectory())
            return true;
        String name=f.getName().toLowerCase();
        return name.endsWith(".jpg")||name.endsWith(".jpeg")||name.endsWith(".gif")||name.endsWith(".png");
    }

    /**
     * @return     the name of the filter in the "Files of Type" list
     */
    public String getDescription() {
        return "Pictures (*.jpg, *.jpeg, *.gif, *.png)";
    }
}
