/*
 * Turns a response stream into a DecodedBitmap through BitmapUtil.decodeBitmapStream, using a
 * target size and optionally a partial result from an earlier pass, as ImageLoader does for its
 * second decode. Any exception during decoding, or a null result, becomes a
 * WebServiceFailedException of type ResponseParsingError. Callers therefore reach their error
 * listener instead of receiving a null value. setResponseType ignores its argument because the
 * result type is fixed.
 */
package com.brivitra.patientengagement.core.images;

import android.util.Size;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.BitmapUtil;
import com.brivitra.patientengagement.core.utilities.BitmapUtil.DecodedBitmap;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

class ImageResponseProcessor implements IWebResponseProcessor<DecodedBitmap>
{
    /**
     * Never null: a missing size becomes 0x0, so getResponse can always read a width and height.
     */
    private final Size _desiredSize;
    /**
     * Null for a first-pass decode; set through the second constructor when an earlier pass
     * supplied the sample size.
     */
    private BitmapUtil.DecodedBitmap _partiallyDecodedBitmap;
    private final static String MIME_TYPE_IMAGE = "image/*";

    ImageResponseProcessor(@Nullable Size desiredSize)
    {
        if(desiredSize != null) {
            _desiredSize = desiredSize;
        }
        else {
            _desiredSize = new Size(0, 0);
        }
    }

    ImageResponseProcessor(@Nullable DecodedBitmap partiallyDecodedBitmap, @Nullable Size desiredSize)
    {
        this(desiredSize);
        _partiallyDecodedBitmap = partiallyDecodedBitmap;
    }

    @Override
    public String getMimeType()
    {
        return MIME_TYPE_IMAGE;
    }

    @Override
    public void setResponseType(Class<DecodedBitmap> responseType)
    {
        //do nothing
    }

    @Override
    public DecodedBitmap getResponse(InputStream input, Map<String, List<String>> headers) throws WebServiceFailedException
    {
        DecodedBitmap bitmap;
        try
        {
            // A 16 KB buffer (16384 bytes) wraps the raw stream before decoding.
            BufferedInputStream bis = new BufferedInputStream(input, 1024 * 16);
            bitmap = BitmapUtil.decodeBitmapStream(bis, _desiredSize.getWidth(), _desiredSize.getHeight(), _partiallyDecodedBitmap);
        }
        catch (Exception e)
        {
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, e);
        }
        // A null decode result is reported as a parsing error rather than returned.
        if(bitmap != null) {
            return bitmap;
        } else {
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, "Image could not be decoded");
        }
    }
}
