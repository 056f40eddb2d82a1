package com.belteno.flyer.postermakerflyer.thumbnails;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Lays the filtered image's colour over the second image (set with setBitmap, the untouched
 * source) by the filtered image's alpha, and keeps the source's alpha, so that an overlay keeps
 * its shape.
 */
public class Blender extends GPUImageTwoInputFilter {
    public static final String BLEND_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            " varying highp vec2 textureCoordinate2;\n" +
            "\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform sampler2D inputImageTexture2;\n" +
            "\n" +
            " void main()\n" +
            " {\n" +
            "     lowp vec4 overlay = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     lowp vec4 source = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "     gl_FragColor = vec4(mix(source.rgb, overlay.rgb, overlay.a), source.a);\n" +
            " }";

    public Blender() {
        super(BLEND_FRAGMENT_SHADER);
    }
}
