/*
 * Checks the chooser's picture filter on a folder, an upper-case picture name, a lower-case one
 * and a name that is not a picture.
 */
package Controls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * The file chooser's picture filter.
 */
public class PictureFilterTest {

    @Test
    public void acceptsFoldersAndPicturesOnly() {
        PictureFilter filter=new PictureFilter();
        assertTrue(filter.accept(new File(".")));
        // Passes because accept lowers the name before matching.
        assertTrue(filter.accept(new File("cat.PNG")));
        assertTrue(filter.accept(new File("cat.jpg")));
        assertFalse(filter.accept(new File("cat.txt")));
    }
}
