/*
 * Runs ZXing decoding on its own looper thread. The owner posts frames to the Handler from
 * getHandler; each frame is decoded whole here, and a result message is posted back to the owner,
 * which is the Handler that Message.obtain targets. Every frame gets exactly one answer, either
 * decoded or failed, until MSG_QUIT stops the looper.
 */
package fr.pcsoft.wdjava.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

/**
 * The decoding thread of a BarcodeDecodeHandler. Its handler takes MSG_START with a PreviewFrame whose data is a
 * camera preview frame in NV21 (YUV) of bounds.width() x bounds.height(), and answers the BarcodeDecodeHandler with
 * MSG_DECODED (obj: the ZXing Result) or MSG_DECODE_FAILED. MSG_QUIT ends the thread.
 */
final class DecodeThread extends HandlerThread implements Handler.Callback {
    private final BarcodeDecodeHandler owner;
    private Handler handler;

    DecodeThread(BarcodeDecodeHandler owner) {
        super("DecodeThread");
        this.owner = owner;
    }

    /** Waits until the thread is started. */
    synchronized Handler getHandler() {
        // synchronized so that concurrent callers share one lazily made Handler.
        // HandlerThread.getLooper gives null before start(), so the thread must be started before
        // the first call.
        if (handler == null)
            handler = new Handler(getLooper(), this);
        return handler;
    }

    /**
     * Returns true for every message, unknown codes included, so nothing else handles them.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == BarcodeDecodeHandler.MSG_QUIT) {
            // quit() ends the looper, so frames still queued after MSG_QUIT are never decoded and
            // never answered.
            quit();
        } else if (message.what == BarcodeDecodeHandler.MSG_START) {
            PreviewFrame frame = (PreviewFrame) message.obj;
            // The crop rectangle handed to ZXing is the whole frame: left 0, top 0 and the full
            // width and height. frame.mirror decides whether rows are read reversed.
            int width = frame.bounds.width(), height = frame.bounds.height();
            Message answer;
            try {
                // A fresh MultiFormatReader with no hints is made for each frame, so no state
                // carries over from one frame to the next.
                answer = Message.obtain(owner, BarcodeDecodeHandler.MSG_DECODED, new MultiFormatReader().decode(new BinaryBitmap(
                        new HybridBinarizer(new PlanarYUVLuminanceSource(frame.data, width, height, 0, 0, width, height, frame.mirror)))));
            } catch (ReaderException e) {
                // Only ReaderException (nothing found, bad checksum or bad format) becomes
                // MSG_DECODE_FAILED; any other exception escapes the handler.
                answer = Message.obtain(owner, BarcodeDecodeHandler.MSG_DECODE_FAILED);
            }
            answer.sendToTarget();
        }
        return true;
    }
}
