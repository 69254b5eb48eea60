/*
 * Receives the broadcast that ends a media capture and turns it into a file path for the capture
 * task. On a successful result it takes the media Uri from the intent or, failing that, from the
 * first MediaStore row matched against the task's currentDate. It then resolves that entry to a
 * file path, optionally replaces the file's content with the temporary file, and passes the path
 * to MediaCaptureTask.deliverResult. On any other result the reserved output entry is deleted.
 * Afterwards the receiver unregisters itself and finishes the task.
 */
package fr.pcsoft.wdjava.media;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import fr.pcsoft.wdjava.core.application.AppManager;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;

class CaptureResultReceiver extends BroadcastReceiver {
    final MediaCaptureTask captureTask;
    final Uri outputUri;
    final String tempFilePath;

    CaptureResultReceiver(MediaCaptureTask captureTask,Uri outputUri,String tempFilePath) {
        this.captureTask=captureTask;
        this.outputUri=outputUri;
        this.tempFilePath=tempFilePath;
    }
    /**
     * Key strings used as intent extra names, column names, the query selection, the sort order
     * and the log tag, each built through prepareChars and decodeString when the class loads.
     */
    private static final String[] lookupStrings = {
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars(""))
    };

    /**
     * Each char is XORed with one of five keys chosen by its index modulo 5, so indexes 0 and 5
     * use the same key. The array is changed in place and the result is interned.
     */
    private static String decodeString(char[] charsToDecode) {
        int chunkSize = charsToDecode.length;
        for (int i = 0; chunkSize > i; i++) {
            char ch1 = charsToDecode[i];
            int keyIndex;
            switch (i % 5) {
                case 0:
                    keyIndex = 0x1b;
                    break;
                case 1:
                    keyIndex = 0x77;
                    break;
                case 2:
                    keyIndex = 0x21;
                    break;
                case 3:
                    keyIndex = 0x5c;
                    break;
                default:
                    keyIndex = 0x39;
                    break;
            }
            charsToDecode[i] = (char) (ch1 ^ keyIndex);
        }
        return new String(charsToDecode).intern();
    }

    private static char[] prepareChars(String originalString) {
        char[] decodedChars = originalString.toCharArray();
        if (decodedChars.length < 2) {
            decodedChars[0] ^= 0x39;
        }
        return decodedChars;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if(intent.getIntExtra(lookupStrings[2], 0) == Activity.RESULT_OK) {
                Uri imageDataUri=intent.getParcelableExtra(lookupStrings[1]);
                // When the intent carries no Uri, the media table is queried with currentDate as
                // the selection argument. The first row is accepted only if its date column
                // (lookupStrings[7]) is not earlier than currentDate. The Uri is then built by
                // appending that row's lookupStrings[4] value to the table Uri.
                if(imageDataUri==null)
                {
                    // Capture type 2 is a picture, anything else a video
                    Uri queryTarget= captureTask.captureType== 2? MediaStore.Images.Media.EXTERNAL_CONTENT_URI:MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    Cursor mediaQueryCursor = captureTask.activity.getContentResolver().query(queryTarget,new String[]{lookupStrings[4],lookupStrings[7]},lookupStrings[3],new String[]{String.valueOf(captureTask.currentDate)},lookupStrings[0]);
                    if(mediaQueryCursor!=null)
                    {
                        try
                        {
                            if(mediaQueryCursor.moveToFirst())
                            {
                                long dateAdded=mediaQueryCursor.getLong(mediaQueryCursor.getColumnIndex(lookupStrings[7]));
                                if(dateAdded>=captureTask.currentDate)
                                {
                                    imageDataUri=Uri.withAppendedPath(queryTarget,mediaQueryCursor.getString(mediaQueryCursor.getColumnIndex(lookupStrings[4])));
                                }
                            }
                        }
                        finally
                        {
                            mediaQueryCursor.close();
                        }

                    }
                }

                if(imageDataUri!=null)
                {
                    // The reserved output entry is dropped when the media ended up under a
                    // different Uri, so only the entry that holds the media remains.
                    if(!this.outputUri.equals(imageDataUri))
                    {
                        captureTask.activity.getContentResolver().delete(this.outputUri,null,null);
                    }
                    Cursor cursor=null;
                    try {
                        final String[] colonnes=new String[]{lookupStrings[6],lookupStrings[4]};

                        // The value in the first requested column is read below as the media's
                        // file path.
                        cursor=captureTask.activity.getContentResolver().query(imageDataUri, colonnes,null,null,null);
                        int columnIndex=cursor.getColumnIndex(colonnes[0]);
                        if(cursor.moveToFirst())
                        {
                            String pathImage=cursor.getString(columnIndex);
                            File imageFile=new File(pathImage);
                            if(imageFile.exists()) {
                                pathImage=imageFile.getPath();
                                // With a temporary file, the captured file is deleted and the
                                // temporary file is copied to its path. If the delete fails, the
                                // file is left as it is; if the copy fails, the temporary path is
                                // reported instead.
                                if(tempFilePath!=null)
                                {
                                    if(imageFile.delete())
                                    {
                                        try
                                        {
                                            FileUtils.copyFile(tempFilePath,pathImage);
                                        }
                                        catch(FileException err)
                                        {
                                            fr.pcsoft.wdjava.core.debug.DebugLog.logError(lookupStrings[5], err);
                                            pathImage=tempFilePath;
                                        }
                                    }
                                }
                                MediaCaptureTask.deliverResult(captureTask, pathImage);
                            }
                        }
                    } finally {
                        if(cursor!=null)
                            cursor.close();

                    }
                }
            }
            else
            {
                // A result other than RESULT_OK leaves the reserved output entry unused, so it is
                // removed.
                if(this.outputUri!=null)
                {
                    AppManager.getInstance().getContentResolver().delete(this.outputUri,null,null);
                }
            }
        } finally {
            // Runs even when a query or copy throws, so the receiver does not stay registered and
            // the task finishes after each broadcast.
            captureTask.activity.unregisterReceiver(this);
            captureTask.finish();
        }
    }
}
