/*
 * Base replacement span that fits an emoji glyph to the current font. getSize scales the glyph so
 * its height equals the paint's ascent-to-descent span, and it keeps that scale and the scaled
 * width in fields.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public abstract class GlyphSpan extends ReplacementSpan {
   public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
   public final TypefaceEmojiRasterizer rasterizer;
   public float scale;
   public short scaledSize;

   public GlyphSpan(TypefaceEmojiRasterizer rasterizer) {
      this.scaledSize = -1;
      this.scale = 1.0F;
      Analytics.checkNotNull(rasterizer, "rasterizer cannot be null");
      this.rasterizer = rasterizer;
   }

   @Override
   public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      Paint.FontMetricsInt metrics = this.fontMetrics;

      paint.getFontMetricsInt(metrics);
      float fontHeight = (float)Math.abs(metrics.descent - metrics.ascent) * 1.0F;
      TypefaceEmojiRasterizer rasterizer = this.rasterizer;
      // Example: a font span of 40 px and a glyph height of 20 give scale 2.0, and a glyph width
      // of 25 then gives scaledSize 50.
      this.scale = fontHeight / (float)rasterizer.getHeight();
      rasterizer.getHeight();
      this.scaledSize = (short)((int)((float)rasterizer.getWidth() * this.scale));
      if (fm != null){
         fm.ascent = metrics.ascent;
         fm.descent = metrics.descent;
         fm.top = metrics.top;
         fm.bottom = metrics.bottom;
      }

      return this.scaledSize;
   }
}
