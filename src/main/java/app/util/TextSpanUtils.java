package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvitra.R;

/**
 * Sets text made of differently coloured parts on a TextView.
 */
public class TextSpanUtils {

    /**
     * Colour resource ids for label and value parts, used in turn by setMultiColoredText.
     */
    public static int[] highlightColors = {R.color.light_blue, R.color.black_54_opacity};

    /**
     * Joins the parts and colours part i with the colour resource colorResIds[i % length], so
     * with two colours labels and values alternate. Empty colours leave the text plain.
     */
    public static void setMultiColoredText(TextView textView, String[] parts, int[] colorResIds, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            builder.append(parts[i]);
            if (colorResIds != null && colorResIds.length > 0) {
                int color = ContextCompat.getColor(context, colorResIds[i % colorResIds.length]);
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }

    /**
     * Shows plain followed by colored, the latter in the given colour. The colour may be a colour
     * value or a colour resource id; callers pass both.
     */
    public static void setColoredText(TextView textView, String plain, String colored, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(plain);
        int start = builder.length();
        builder.append(colored);
        builder.setSpan(new ForegroundColorSpan(resolveColor(textView.getContext(), color)), start,
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * The same as setColoredText.
     */
    public static void setSpannedText(TextView textView, String plain, String colored, int color) {
        setColoredText(textView, plain, colored, color);
    }

    /**
     * A colour resource id resolves to its colour; any other value is taken as the colour itself.
     */
    private static int resolveColor(Context context, int color) {
        try {
            return ContextCompat.getColor(context, color);
        } catch (Resources.NotFoundException e) {
            return color;
        }
    }
}
