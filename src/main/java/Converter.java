/*
 * Reads image.png from the working directory and writes its size, then each pixel's ARGB value as
 * decimal text, to image2.txtimg; a missing image.png is created empty instead.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

public class Converter {

    public static final String workDir = System.getProperty("user.dir");

    public static void main(String[] args) {
        File input = new File(workDir, "image.png");
        File output = new File(workDir, "image2.txtimg");
        if (!input.exists()) {
            try {
                input.createNewFile();
            } catch (Throwable t) {
                throw new RuntimeException("Could not create " + input, t);
            }
        } else {
            try {
                BufferedImage image = ImageIO.read(input);
                // The header is "width,height", so a 2x3 image starts with "2,3" followed by six
                // value lines.
                StringBuilder text = new StringBuilder(image.getWidth() + "," + image.getHeight() + "\n");
                // The order is column by column, so pixel (x, y) sits at value line x*height + y.
                for (int x = 0; x < image.getWidth(); x++) {
                    for (int y = 0; y < image.getHeight(); y++) {
                        // Opaque pixels print negative, e.g. white is -1.
                        text.append(image.getRGB(x, y)).append("\n");
                    }
                }
                if (!output.exists()) {
                    output.createNewFile();
                }
                // This replaces any earlier content.
                FileWriter writer = new FileWriter(output);
                writer.write(text.toString());
                writer.close();
            } catch (Throwable t) {
                throw new RuntimeException("Could not convert " + input, t);
            }
        }
    }
}
