package com.belteno.flyer.postermakerflyer.imagePicker;

import java.io.File;
import java.util.List;

/**
 * Receives what EasyImage.handleActivityResult makes of a picker's or camera's answer.
 */
public abstract class DefaultCallback {

    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);

    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    public abstract void onCanceled(EasyImage.ImageSource source, int type);
}
