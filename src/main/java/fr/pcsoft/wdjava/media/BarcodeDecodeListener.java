/*
 * Has two callbacks: one receives the ZXing Result found in a frame, the other fires for a frame
 * where nothing was read.
 */
package fr.pcsoft.wdjava.media;

import com.google.zxing.Result;

/** Receives, on the thread of the BarcodeDecodeHandler, the outcome of each frame decoded. */
public interface BarcodeDecodeListener {
    void onBarcodeDecoded(Result result);

    void onDecodingFailed();
}
