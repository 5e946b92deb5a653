// Stand-in for the outside view library's CircleTransform (package com.dalrino.view): a small
// working replacement written from the app's callers. A Picasso transformation for round avatars.
package com.dalrino.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops the image to its centred square and masks that square to a circle.
 */
public class CircleTransform implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
		// Picasso's rule: a source that is not returned must be recycled.
		if (squared != source) {
			source.recycle();
		}
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		float radius = size / 2f;
		new Canvas(result).drawCircle(radius, radius, radius, paint);
		squared.recycle();
		return result;
	}

	@Override
	public String key() {
		return "circle";
	}
}
