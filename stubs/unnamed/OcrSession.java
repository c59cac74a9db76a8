package unnamed;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

// Stand-in for the on-device OCR engine: hands the bitmap to Debian's tesseract (system property
// "tesseract" names another program) and answers the text it reads. A missing program answers ocr_module.
public final class OcrSession implements Closeable {
    public Process running;

    public String recognize(Bitmap bitmap) throws IOException, OcrError, InterruptedException {
        File image = File.createTempFile("ocr", ".png");
        try {
            try (FileOutputStream output = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            }
            Process process;
            try {
                process = new ProcessBuilder(System.getProperty("tesseract", "tesseract"), image.getPath(), "stdout")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            } catch (IOException e) {
                throw new OcrError("ocr_module", "OCR unavailable.", null, e);
            }
            running = process;
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IllegalStateException("Text recognition failed.");
            }
            return text.trim();
        } finally {
            image.delete();
        }
    }

    @Override
    public void close() {
        Process process = running;
        if (process != null) {
            process.destroy();
        }
    }
}
