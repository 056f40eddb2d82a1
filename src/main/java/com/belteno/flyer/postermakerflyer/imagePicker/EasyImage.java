/*
 * openGallery and openCameraForImage store the caller's type before they start their activity. The
 * caller's onActivityResult has to pass every answer on to handleActivityResult. That method maps
 * the request code back to an ImageSource, reads the type back and reports to a DefaultCallback. A
 * gallery answer becomes a copy in the cache folder "picked". A camera answer becomes the file
 * whose path was stored, and the stored path is removed once that file is handed over.
 */
package com.belteno.flyer.postermakerflyer.imagePicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Starts the system's image picker or the camera, and turns their answer into a file. The camera
 * writes into a file of the app's cache, handed over through the manifest's FileProvider; that file
 * and the caller's type are remembered in preferences, since the caller may be recreated meanwhile.
 */
public class EasyImage {
    /**
     * handleActivityResult recognises its own answers only by these request codes, so they must
     * not clash with other request codes that the calling activity uses.
     */
    static final int REQ_PICK_PICTURE_FROM_GALLERY = 0x3a01;
    static final int REQ_TAKE_PICTURE = 0x3a02;
    static final String PREF_NAME = "EasyImage";
    static final String KEY_PHOTO_FILE = "last_photo_file";
    static final String KEY_TYPE = "type";

    public enum ImageSource {
        GALLERY, CAMERA_IMAGE
    }

    static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void openGallery(Activity activity, int type) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a later handleActivityResult reads the new type.
        getPref(activity).edit().putInt(KEY_TYPE, type).apply();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static void openCameraForImage(Activity activity, int type) {
        try {
            File dir = new File(activity.getCacheDir(), "camera");
            dir.mkdirs();
            // createTempFile puts a unique part between the prefix and the suffix, so each shot
            // gets its own file.
            File photoFile = File.createTempFile("photo_", ".jpg", dir);
            getPref(activity).edit().putInt(KEY_TYPE, type).putString(KEY_PHOTO_FILE, photoFile.getPath()).apply();
            // The authority must match the FileProvider that the manifest declares. If it does
            // not, getUriForFile throws a runtime exception, which is not an IOException and is
            // not caught below.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // These flags let the camera app write through the content URI into the app's private
            // cache file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQ_TAKE_PICTURE);
        } catch (IOException e) {
            // After an IOException no activity is started, so the caller gets no callback at all.
            e.printStackTrace();
        }
    }

    /**
     * Answers only the requests that this class started, and ignores any other.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callbacks) {
        if (requestCode != REQ_PICK_PICTURE_FROM_GALLERY && requestCode != REQ_TAKE_PICTURE) {
            return;
        }
        ImageSource source = requestCode == REQ_TAKE_PICTURE ? ImageSource.CAMERA_IMAGE : ImageSource.GALLERY;
        int type = getPref(activity).getInt(KEY_TYPE, 0);
        // Any result other than RESULT_OK, such as RESULT_CANCELED, is reported as a cancel, and
        // the stored photo path stays in preferences.
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File file;
            if (source == ImageSource.GALLERY) {
                // A null intent throws a NullPointerException here, and the catch below reports it
                // through onImagePickerError.
                file = pickedFile(activity, data.getData());
            } else {
                file = lastlyTakenButCanceledPhoto(activity);
                if (file == null) {
                    throw new IOException("No camera picture was expected");
                }
                // Once the path is removed, a repeated camera answer finds no path and ends in
                // onImagePickerError.
                getPref(activity).edit().remove(KEY_PHOTO_FILE).apply();
            }
            callbacks.onImagesPicked(Collections.singletonList(file), source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    /**
     * Copies the picked picture into a file of the app's cache.
     */
    static File pickedFile(Context context, Uri uri) throws IOException {
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File file = File.createTempFile("picked_", ".jpg", dir);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream. Writing only the count that read returned
            // keeps a short last chunk from adding stale buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    /**
     * Returns the path stored by openCameraForImage and not yet removed, or null if none is
     * stored. The File may point to nothing if the camera never wrote to it.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = getPref(context).getString(KEY_PHOTO_FILE, null);
        return path == null ? null : new File(path);
    }
}
