/*
 * Exercises BarcodeDecodeHandler end to end under Robolectric. Before each test a listener that
 * queues whatever the handler reports is set, and decoding is started with mode 0. decode then
 * posts a synthetic NV21 preview frame to the handler's thread and polls the main looper until
 * exactly one report arrives. A frame drawn from an EAN-13 encoding must come back as a Result
 * with the same text, and a blank frame must come back as "failed". Stopping must drop the handler
 * and end its thread until restart or startDecoding brings one back, and release runs after every
 * test.
 */
package fr.pcsoft.wdjava.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeDecodeHandlerTest {
    private static final String EAN = "4006381333931";
    /**
     * The listener callbacks append here: a Result on success, the string "failed" otherwise.
     * decode removes the report it waits for, so the list is empty again before the next frame.
     */
    private final List<Object> reports = new ArrayList<>();
    private final BarcodeDecodeHandler decoder = new BarcodeDecodeHandler(0);

    @Before
    public void start() {
        decoder.setListener(new BarcodeDecodeListener() {
            @Override public void onBarcodeDecoded(Result result) { reports.add(result); }
            @Override public void onDecodingFailed() { reports.add("failed"); }
        });
        decoder.startDecoding(0);
    }

    @After
    public void release() {
        decoder.release();
    }

    /** A camera preview frame in NV21: the luminance plane (black bars 0, white 255), then neutral chroma. */
    private static PreviewFrame frame(BitMatrix m) {
        int w = m.getWidth(), h = m.getHeight();
        // NV21 holds w*h luminance bytes followed by w*h/2 interleaved chroma bytes; for 320x120
        // that is 38400 + 19200 = 57600 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is the neutral chroma value, and filling the whole array first leaves only the
        // luminance plane to overwrite below.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                nv21[y * w + x] = (byte) (m.get(x, y) ? 0 : 255);
        PreviewFrame f = new PreviewFrame();
        f.bounds = new Rect(0, 0, w, h);
        f.data = nv21;
        return f;
    }

    private static PreviewFrame ean13Frame() throws Exception {
        // The writer lays the 13-digit code out on a 320x120 matrix, which then sets the frame's
        // size and bounds.
        return frame(new MultiFormatWriter().encode(EAN, BarcodeFormat.EAN_13, 320, 120));
    }

    /** Hands a frame to the decoding thread and waits for what the handler reports to its listener. */
    private Object decode(PreviewFrame f) throws InterruptedException {
        // MSG_START with the frame as obj is the request the decoding thread acts on; the answer
        // only comes back through the listener.
        Message.obtain(decoder.getHandler(), BarcodeDecodeHandler.MSG_START, f).sendToTarget();
        // Polls at most 500 times 10 ms, about 5 s, idling the paused Robolectric main looper each
        // round so that callbacks posted to it run; the loop stops as soon as a report exists.
        for (int i = 0; i < 500 && reports.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one report per frame: two would mean the handler reported the frame twice or
        // reported both success and failure.
        assertEquals(1, reports.size());
        return reports.remove(0);
    }

    @Test
    public void reportsEan13DecodedFromPreviewFrame() throws Exception {
        Result result = (Result) decode(ean13Frame());
        assertEquals(BarcodeFormat.EAN_13, result.getBarcodeFormat());
        assertEquals(EAN, result.getText());
    }

    @Test
    public void reportsFrameWithoutBarcodeAsFailed() throws Exception {
        // An all-false BitMatrix gives an all-white luminance plane with no bars to find.
        assertEquals("failed", decode(frame(new BitMatrix(320, 120))));
    }

    @Test
    public void stopsThenRestartsDecoding() throws Exception {
        Handler first = decoder.getHandler();
        decoder.stopDecoding();
        assertNull(decoder.getHandler());
        // The old handler's looper thread must have ended, not just been detached from the
        // decoder.
        assertFalse(first.getLooper().getThread().isAlive());
        decoder.restart();
        assertNotNull(decoder.getHandler());
        assertEquals(EAN, ((Result) decode(ean13Frame())).getText());
        // a mode given while stopped is kept: asking for it again leaves the running thread alone
        decoder.stopDecoding();
        decoder.startDecoding(1);
        Handler second = decoder.getHandler();
        decoder.startDecoding(1);
        assertSame(second, decoder.getHandler());
    }
}
