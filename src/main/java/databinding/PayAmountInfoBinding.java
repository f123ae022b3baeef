/*
 * Holds the views of the plan purchase layout for a screen to read by field: four CheckedTextViews
 * for the plan choices, five TextViews for prices, two buttons, a card and a SimpleArcLoader.
 */
package databinding;

import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brimenex.www.upscsyllabustracker.simpleloader.supporter.SimpleArcLoader;

/** View binding of layout pay_amount_info (the plan purchase page). */
public final class PayAmountInfoBinding {
    public final RelativeLayout rootView;
    public final CardView Cardview;
    public final CheckedTextView OneMonth, SixMonth, ThreeMonths, TweleMonth;
    public final TextView Price, PriceA, PriceB, PriceC, PriceD;
    public final Button Proceed, starts;
    public final ScrollView SS;
    public final SimpleArcLoader loader;

    /**
     * Parameters come in an order unlike the field order: the price labels and Proceed come before
     * SixMonth, ThreeMonths and TweleMonth. Same-typed views, such as the CheckedTextViews or the
     * TextViews, swap without any error if passed out of place, so match arguments to parameters
     * by name.
     */
    public PayAmountInfoBinding(RelativeLayout rootView, CardView Cardview, CheckedTextView OneMonth, TextView Price,
            TextView PriceA, TextView PriceB, TextView PriceC, TextView PriceD, Button Proceed, ScrollView SS,
            CheckedTextView SixMonth, CheckedTextView ThreeMonths, CheckedTextView TweleMonth, SimpleArcLoader loader,
            Button starts) {
        this.rootView = rootView;
        this.Cardview = Cardview;
        this.OneMonth = OneMonth;
        this.Price = Price;
        this.PriceA = PriceA;
        this.PriceB = PriceB;
        this.PriceC = PriceC;
        this.PriceD = PriceD;
        this.Proceed = Proceed;
        this.SS = SS;
        this.SixMonth = SixMonth;
        this.ThreeMonths = ThreeMonths;
        this.TweleMonth = TweleMonth;
        this.loader = loader;
        this.starts = starts;
    }
}
