/*
 * Main-thread handler that owns at most one decode thread and forwards that thread's results to a
 * listener. startDecoding creates the thread and passes it this handler, so the thread can post
 * MSG_DECODED or MSG_DECODE_FAILED back here. handleMessage hands those results to the listener
 * when one is set and ignores other message codes. stopDecoding asks the thread to quit and drops
 * its pending results, and release also detaches the listener.
 */
package fr.pcsoft.wdjava.media;

import android.os.Handler;
import android.os.Message;

/**
 * Relays the results of the barcode decoding thread to a listener.
 */
public class  BarcodeDecodeHandler extends Handler {
    public static final int MSG_START = 1;
    public static final int MSG_QUIT = 2;
    public static final int MSG_DECODED = 3;
    public static final int MSG_DECODE_FAILED = 4;
    public static final int DEFAULT_SIZE=240;
    public static final int DEFAULT_SIZE_ALT=240;

    private  DecodeThread decodeThread = null;
    private  BarcodeDecodeListener listener = null;
    int mode=0;

    public BarcodeDecodeHandler(int mode) {
        super();
        this.mode=mode;
    }

    /**
     * Waits at most 500 ms for the thread to exit, and an interrupt just ends the wait. Results
     * still queued afterwards are purged so a stopped thread's late output cannot reach the
     * listener.
     */
    public final synchronized void stopDecoding() {
        if (decodeThread != null) {

            Message quit = Message.obtain(decodeThread.getHandler(), MSG_QUIT);
            quit.sendToTarget();
            try {
                decodeThread.join(500);
            } catch (InterruptedException e) {
                // continue
            }

            // Be sure to purge any remaining messages for this thread
            removeMessages(MSG_DECODED);
            removeMessages(MSG_DECODE_FAILED);
            decodeThread = null;
        }
    }

    /**
     * A running thread is kept when the mode matches, so repeated calls with the same mode do
     * nothing; a different mode replaces the thread.
     */
    public final synchronized void startDecoding(int mode) {
        if(decodeThread!=null)
        {
            if(this.mode!=mode)
            {
                stopDecoding();
            }
        }

        if (decodeThread == null) {
            this.mode=mode;
            decodeThread = new DecodeThread(this);
            decodeThread.start();
        }
    }

    public void setListener(BarcodeDecodeListener listener) {
        this.listener = listener;
    }

    public void release() {
        stopDecoding();
        decodeThread = null;
        listener = null;
    }

    public final void restart() {
        startDecoding(mode);
    }

    public Handler getHandler() {
        return (decodeThread != null ? decodeThread.getHandler() : null);
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case MSG_DECODE_FAILED:
                if(listener!=null)
                        listener.onDecodingFailed();
                break;
            case MSG_DECODED:
                if(listener!=null)
                listener.onBarcodeDecoded((com.google.zxing.Result)message.obj);
                break;
        }
    }
}
