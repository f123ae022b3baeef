/*
 * Builds a read-only page about the civil services examination: it inflates a scrolling layout,
 * fills its title text view with a long HTML string rendered by Html.fromHtml, and returns the
 * layout's root. No state is kept between calls, so each new view is built from the same fixed
 * markup.
 */
package app.notes;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.views.ViewFinder;

import com.brimenex.www.upscsyllabustracker.R;

public class CivilServicesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view two parents.
        View view = inflater.inflate(R.layout.text_scrolled, container, false);
        // The page text goes into the view with id title; a null result from this lookup is
        // treated as a layout that lacks that id.
        TextView txtTitle = (TextView)ViewFinder.findChildViewById(view, R.id.title);
        if (txtTitle == null) {
            // getResourceName gives the full name of the id, in package:type/entry form, so the
            // message names the exact resource the layout is missing.
            String missingId = view.getResources().getResourceName(R.id.title);
            // Failing here, rather than later at setText, reports the missing view by name instead
            // of as a bare NullPointerException.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Colours, non-breaking spaces and line breaks are written as HTML and left to
        // Html.fromHtml to render. The custom notes_h1 and notes_h3 tags and the closing br tags
        // are not standard tags, so the wrapped text shows without heading styling, and ampersands
        // are written as &#38; so they parse as plain text.
        String html;
            // The \n pieces only shape the Java string, since Html.fromHtml treats them as
            // whitespace; visible line breaks come from the br and p tags alone, and each
            // &nbsp;&nbsp; gives a two-space indent that is not collapsed. Each font color becomes
            // a colour span over the text it wraps.
            html="<notes_h1><font  color=\"#9A2617\">Civil Services Examination (India)</font></notes_h1>"+"\n"+
                    "<p>The Civil Services Examination (CSE) is a nationwide competitive examination in India conducted by the Union Public Service Commission for recruitment to various Civil Services of the Government of India, including the Indian Administrative Service (IAS), Indian Foreign Service (IFS), and Indian Police Service (IPS). Also simply referred to as the UPSC examination, it is conducted in three phases - a preliminary examination consisting of two objective-type papers (General Studies Paper I and General Studies Paper II also popularly known as Civil Service Aptitude Test or CSAT), and a main examination consisting of nine papers of conventional (essay) type, in which two papers are qualifying and only marks of seven are counted followed by a personality test (interview).</p>"+"\n"+
                    "<p>Each year UPSC conducts this exam to select officers in following three services"+
                    "\n"+
                    "<br>&nbsp;&nbsp;1. All India Services"+
                    "\n"+
                    "<br>&nbsp;&nbsp;2. Group \"A\" Services"+
                    "\n"+
                    "<br>&nbsp;&nbsp;3. Group \"B\" Services"+
                    "\n"+
                    "<br>"+"\n"+
                    "<notes_h3><br></br><font  color=\"#9A2617\">All India Services</font></notes_h3>"+"\n"+
                    "<br></br><br></br><font  color=\"#1496BB\">&nbsp;&nbsp;1. Indian Administrative Service (IAS)"+
                    "\n"+
                    "<br>&nbsp;&nbsp;1. Indian Police Service (IPS)"+"\n"+
                    "<br>&nbsp;&nbsp;1. Indian Forest Service (IFS)"+"\n"+"</br></font>"+"\n"+
                    "<notes_h3><br></br><br></br><font  color=\"#9A2617\">Group \"A\" Services</font></notes_h3>"+"\n"+"<br></br><br></br><font  color=\"#1496BB\">" +
                    "&nbsp;&nbsp;1. Indian Foreign Service (IFS)"+"\n"+
                    "<br>&nbsp;&nbsp;2. Indian Revenue Service (IRS)"+"\n"+
                    "<br>&nbsp;&nbsp;3. Indian Trade Service (ITS)\t"+"\n"+
                    "<br>&nbsp;&nbsp;4. Indian Corporate Law Service (ICLS)"+"\n"+
                    "<br>&nbsp;&nbsp;5. Indian Audit and Accounts Service (IA&#38;AS)\t"+"\n"+
                    "<br>&nbsp;&nbsp;6. Indian Civil Accounts Service (ICAS)"+"\n"+
                    "<br>&nbsp;&nbsp;7. Railway Accounts"+"\n"+
                    "<br>&nbsp;&nbsp;8. Defence Accounts"+"\n"+
                    "<br>&nbsp;&nbsp;9. Indian P&#38;T Accounts and Finance Service (IP&#38;TAFS)"+"\n"+
                    "<br>&nbsp;&nbsp;10. Postal Serices"+"\n"+
                    "<br>&nbsp;&nbsp;11. Information Services"+"\n"+
                    "<br>&nbsp;&nbsp;12. Traffic service"+"\n"+
                    "<br>&nbsp;&nbsp;13. Personnel service"+"\n"+
                    "<br>&nbsp;&nbsp;14. Railway Protection Force"+"\n"+
                    "<br>&nbsp;&nbsp;15. Ordinance factory (Administrative)"+"\n"+
                    "<br>&nbsp;&nbsp;16. Defense Estate Service</br></font>"+"\n"+
                    "<notes_h3><br></br><br></br><font  color=\"#9A2617\">Group \"B\" Services</font></notes_h3>"+"\n"+"<br></br><font  color=\"#1496BB\"><br>" +
                    "&nbsp;&nbsp;1. Armed forces headquarters"+"\n"+
                    "<br>&nbsp;&nbsp;2. Civil service (Delhi,Andaman &#38; Nicobar Islands,Lakshadweep,Daman &#38; Diu and Dadra &#38; Nagar Haveli)"+"\n"+
                    "<br>&nbsp;&nbsp;3. Polices Services (Delhi,Andaman &#38; Nicobar Islands,Lakshadweep,Daman &#38; Diu and Dadra &#38; Nagar Haveli)"+"\n"+
                    "<br>&nbsp;&nbsp;4. Pondicherry Civil service"+"\n"+
                    "<br>&nbsp;&nbsp;5. Pondicherry Polices Service</br></font>\n"+
                    "</p>"+"\n"+"<p>"+"\n"+
                            "if you want to become officier in any of the above services, you've to clear Three Stages viz "+"\n"+
                    "<br>&nbsp;&nbsp;1) preliminary examination( Prelims ) "+"\n"+
                    "<br>&nbsp;&nbsp;1)Main examination( Mains )"+"\n"+
                    "<br>&nbsp;&nbsp;3)Interview,"+"\n"+
                    "<br>Then depending on your merit,preference and vacancies you will get the allotment"+"\n"+
                            "</p>";

            // SPANNABLE keeps the parsed text as a Spannable, so the colour spans produced by
            // fromHtml stay in place and can still be changed on the view's text afterwards.
            txtTitle.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);

        // The cast requires text_scrolled to have a ScrollView as its root; any other root type
        // throws ClassCastException when the page is opened.
        return (ScrollView) view;
    }

}
