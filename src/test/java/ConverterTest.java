/*
 * Tests Converter by running its main in a temporary folder set as user.dir, then checking which
 * files it leaves there. Both files are deleted before each test, so no output carries over
 * between tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConverterTest {

    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();
    static File image;
    static File text;

    @BeforeClass
    public static void startIn() {
        // Converter reads user.dir once, when it is first used.
        System.setProperty("user.dir", dir.getRoot().getPath());
        image = new File(dir.getRoot(), "image.png");
        text = new File(dir.getRoot(), "image2.txtimg");
    }

    @Before
    public void clean() {
        image.delete();
        text.delete();
    }

    @Test
    public void convertsColumnByColumn() throws Exception {
        BufferedImage png = new BufferedImage(2, 3, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 6; i++) {
            // Pixel i goes to x = i % 2 and y = i / 2. Column 0 gets 0, 2, 4 in the low bits, and
            // column 1 gets 1, 3, 5.
            png.setRGB(i % 2, i / 2, 0xFF000000 | i);
        }
        // A half alpha byte checks that alpha is kept in the output.
        png.setRGB(1, 2, 0x7F000005);
        ImageIO.write(png, "png", image);
        Converter.main(new String[0]);
        // The expected text is width and height, then each ARGB value as a signed int, down column
        // 0 and then column 1. For example, 0xFF000000 | 2 prints as -16777214.
        assertEquals("2,3\n-16777216\n-16777214\n-16777212\n-16777215\n-16777213\n2130706437\n",
                new String(Files.readAllBytes(text.toPath()), "UTF-8"));
    }

    @Test
    public void missingImageLeavesEmptyOne() {
        // With no image present, this first run is expected to leave an empty image.png.
        Converter.main(new String[0]);
        assertTrue(image.exists());
        assertEquals(0, image.length());
        try {
            // A second run must then fail on the empty file and write no text file.
            Converter.main(new String[0]);
            fail();
        } catch (RuntimeException e) {
        }
        assertFalse(text.exists());
    }
}
