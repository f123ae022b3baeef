/*
 * Shows a single-column list of recommended book titles for a subject passed in the launching
 * intent. onCreate reads the "Subject" extra, makes it the toolbar title with an up button that
 * goes back, and then a string switch fills the books list with three-string records for that
 * subject, in display order. That list is handed to the inner BookAdapter, which inflates one row
 * per record, sets its title text and attaches a click listener built from the adapter and that
 * record. The activity and the adapter hold the same list object, so its size sets the row count.
 */
package com.brimenex.www.upscsyllabustracker.BooksRecomm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import model.NoteRecord;

import catalog.BookCatalog;

public class BooksFinals extends AppCompatActivity
{
    /**
     * Holds the "Subject" intent extra; it is used both as the toolbar title and as the switch key
     * that picks which books are listed.
     */
    public String subject;
    public RecyclerView recyclerView;
    /**
     * Replaced by a fresh list in onCreate before any entries are added, so this initial instance
     * only covers access before onCreate.
     */
    public ArrayList<NoteRecord> books=new ArrayList<>();
    public String status="No";
    public boolean amazonInstalled;

    /**
     * Static helper that triggers the activity's normal back handling; the toolbar navigation
     * listener goes through it, so the up arrow behaves like the system back button.
     */
    public static void backFromToolbar(BooksFinals booksFinals)
    {
        booksFinals.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The window and the root container are both painted white, so the screen stays white
        // wherever rows do not cover it.
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        setContentView(R.layout.recycle_toolbar);
        findViewById(R.id.Linears).setBackgroundColor(getResources().getColor(R.color.white));

        // Intent Data from Parent Activity.
        Intent intent = getIntent();
        // The subject is read only when an intent is present; otherwise the activity asks to go
        // back instead of reading it.
        if (intent != null)
            subject = intent.getStringExtra("Subject");

        else
            super.onBackPressed();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar first, because
        // getSupportActionBar below returns the bar set here.
        setSupportActionBar(toolbar);
        //get support action bar
        ActionBar actionBar = getSupportActionBar();
        //set back button
        if (actionBar != null)
        {
            // The null check matters because getSupportActionBar can return null; the up arrow and
            // subject title are applied only when a bar exists.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(subject);
        }

        // Attaching onClickListener to toolbar...
        toolbar.setNavigationOnClickListener(view -> backFromToolbar(BooksFinals.this));

        // A new list is created each time onCreate runs, so entries from an earlier creation of
        // the activity are not carried over.
        books=new ArrayList<>();

        // The cases match the subject string exactly as written, including case and spelling, so
        // the sender must pass keys such as "Policial Science" or "Antropology" character for
        // character. A subject with no matching case leaves the list empty, and the screen then
        // shows no rows.
        switch (subject)
        {
            // Entries are created in the order they appear, and rows are bound by index, so this
            // order is the on-screen order. Each string is passed as written, with its surrounding
            // spaces, and every record takes a title, a ten-character code and a hex string.
            case "Prelims & Mains Books":

                // Each BookCatalog.add call receives the target list as its last argument; this
                // case makes 17 such calls before the final direct add below.
                BookCatalog.add(" Our Parliament-Subhash Kashyap  "," 8123701470  "," ad2e16d356ab5c209b093962473a893d    ",books);
                BookCatalog.add(" Our Constitution-Subhas Kashyap "," 8123707347  "," 995f124be25649d91079bd8490f94d21    ",books);
                BookCatalog.add(" Introduction to the Constitution of India-D.D.Basu  "," 935143446X  "," 677a7562bdf8cd0192322b474f3ab405    ",books);
                BookCatalog.add(" Geography-G.C.Leong "," 0195628160  "," 56ca737c409742166226a8f618b978f0    ",books);
                BookCatalog.add(" World Geography-Majid Hussain   "," 9352607783  "," 3c3ab4b1b87239ddf2a2074b2c2b0ff7    ",books);
                BookCatalog.add(" Geography of India-Majid Husain "," 9352606221  "," bb3728d60242653f4934b632e6fdb894    ",books);
                BookCatalog.add(" Oxford Student Atlas    "," 0199485127  "," 6e199288b9cea5171722379a029b947e    ",books);
                BookCatalog.add(" Culture-Nitin Singhania "," 9387067548  "," 2c01c71852bfcb650114c5ea5c306fb8    ",books);
                BookCatalog.add(" Modern India-Spectrum   "," 8179306542  "," 6d3ef3c43f1295f002d43149dab4c1a4    ",books);
                BookCatalog.add(" Indias Struggle For Independence-Bipan Chandra  "," 0140107819  "," 45d80627254062a023bcdcf1960fe11d    ",books);
                BookCatalog.add(" Modern India-Bipan Chandra  "," 8125036849  "," bc9c16308509357125e97790533a61c1    ",books);
                BookCatalog.add(" Indias Ancient Past-R.S. Sharma "," 019568785X  "," c5314950ee04c5299381596c6f0135cd    ",books);
                BookCatalog.add(" History of Medieval India-Satish Chandra    "," 8125032266  "," 52ecf2f98e4172b45a0d48d17d986576    ",books);
                BookCatalog.add(" India After Gandhi-Ramachandra Guha "," 9382616977  "," fd355c6179e2dac5c735fc0d44a005cc    ",books);
                BookCatalog.add(" India since Independence-Bipin Chandra  "," 0143104098  "," 0e5c878c1d1e5a88f39149d73334c7d4    ",books);
                BookCatalog.add(" History of the world-Arjun Dev  "," 8125036873  "," dc18adb48e300fe16306bc4e41f32938    ",books);
                BookCatalog.add(" Internal security of India  "," 9352602811  "," 31395282990a3fea7110fb1525cbe13e    ",books);

                // The last entry of every case is appended directly with books.add and a new
                // NoteRecord, rather than through the catalog helper.
                books.add(new NoteRecord(" Science and Tech-TMH    "," 0070655480  "," 7b0e1fab24109f123a5fd15f9a5d1644    "));


                // Each case ends with a break; without it, control would fall through into the
                // next case and append that subject's books as well.
                break;
            // Seven catalog calls followed by one direct add, all in the display order of the
            // rows.
            case "Geography":

                BookCatalog.add(" Physical Geography-Savindra Singh   "," 8192829707  "," 297cfe0ceab9ca1827dd1dba116cb0c8    ",books);
                BookCatalog.add(" Modern Physical Geography – Strahler and Strahler(Optional) "," 0471533920  "," d883cc25ff449af82d0077234c166ca2    ",books);
                BookCatalog.add(" Physical Geography Made Simple – Rupa Publication   "," 000100011X  "," ec05ea64545f147737405b2b78a99ef6    ",books);
                BookCatalog.add(" Evolution of Geographical Thought – Majid Hussain   "," 813160716X  "," 73a90367f1a4cf42f0c9be59364d3884    ",books);
                BookCatalog.add(" Economic and Social Geography Made Simple – Rupa Publication    "," 0001000128  "," 1b7bcd54f2f2b8a7ef45a8fa0a26aaa1    ",books);
                BookCatalog.add(" Models in Geography – Majid Hussain "," 8131601366  "," 9ca0c59772a6c2016d031be426790e32    ",books);
                BookCatalog.add(" India–A Comprehensive Geography–Khullar "," 9327291484  "," 503a4f85a4dc74ff881d26e84e4dc0bf    ",books);

                books.add(new NoteRecord(" Regional Planning in India – Mahesh Chand   "," 8170230586  "," dd4f057f5a66d12b9c2fd0856ddda9bf    "));

                break;
            // The arguments in this case are spaced after each comma, but they are passed in the
            // same three-string form as the other cases.
            case "Public Administration":

                // Uses the same title, code and hex argument order as every other BookCatalog.add
                // call, with the list passed last.
                BookCatalog.add(" Indian Public Administration – Arora and Goyal  ", " 8122434460  ", " b97030edb4f154c08d970706cdcd850c    ", books);
                BookCatalog.add(" Public Administration In India 1st Edition – Maheshwari ", " 0333934598  ", " d1ba29959937a56613f64f227bfb5b1d    ", books);
                BookCatalog.add(" Public Administration In India – B L Fadia(optional)    ", " 8193413741  ", " f5105ca2e19525f01c49f1d92f07d4b6    ", books);
                BookCatalog.add(" Public Administration – Laxmikant   ", " 0071074821  ", " 228478348a22d232d76a7b349bed79ab    ", books);
                BookCatalog.add(" Administrative Thinkers – Prasad and Prasad ", " B074RHT27F  ", " d79813119a02e621130404f239b73285    ", books);

                books.add(new NoteRecord(" New Horizons of Public Administration – Mohit Bhattacharya  ", " 8173610665  ", " 54e96128a87f2ab84e907c22de2446ad    "));

                break;
            // Nine catalog calls and one direct add; some titles here also appear in the "Prelims
            // & Mains Books" case, paired with different hex strings.
            case "History":

                BookCatalog.add(" History of Modern India–Shekhar Bandopadhyaya   "," B01IQUW544  "," 1d0f3ea9d7d84d5c3a98ffa8abb86331    ",books);
                BookCatalog.add(" History of Modern India–Bipan Chandra   "," 8125036849  "," 97f13655262dd50e89d7486bee820c7e    ",books);
                BookCatalog.add(" Indias Struggle For Independence–Bipan Chandra  "," 0140107819  "," 885627330b1acd9a5c5654d627bf95d5    ",books);
                BookCatalog.add(" Indias Ancient Past – R.S. Sharma   "," B07BQFD5YJ  "," 17f4caa8182cdf01536f8205a2433e2f    ",books);
                BookCatalog.add(" The Wonder That Was India – A.L. Basham "," 033043909X  "," 6b826f953ccf227883330464a2a404bb    ",books);
                BookCatalog.add(" Ashoka and the Decline of the Mauryas – Romila Thapar   "," 0198077246  "," f76c806d51e005951fb5aead9824cb0d    ",books);
                BookCatalog.add(" Medieval India: From Sultanat to Mughals – 1- Satish Chandra    "," 8124112673  "," 07d7667a9341b89325f7f6303a73985e    ",books);
                BookCatalog.add(" Medieveal India: From Sultanat to Mughals -2 – Satish Chandra   "," 812411269X  "," 43df59a7203b010fcce916885c85cc03    ",books);
                BookCatalog.add(" Mastering Modern World History – Norman Lowe    "," 0333932188  "," f7fc67c825f2ba925d1c7e4045e73efa    ",books);

                books.add(new NoteRecord(" History of the World – Arjun Dev    "," 8125036873  "," 5e5467c83e7d548e6b61ae7748bd0678    "));

                break;
            // This case and the next are separate keys, so each paper builds its own list
            // independently.
            case "Sociology Paper I":
                BookCatalog.add(" Sociology – Anthony Giddens "," 812656816X  "," 690d8c1a8500a06bf0b7034f25a7c72e    ",books);
                BookCatalog.add(" Sociology – Harlombos and Holborn   "," 0007583192  "," a7200f8cb1339ac2b72a7c12249c216c    ",books);
                BookCatalog.add(" Sociological Thought – Francis Abraham and John Morgan  "," 1556051042  "," 5065c4e4b609461e2bec724010a4b925    ",books);

                books.add(new NoteRecord(" Political Theory – O P Gauba    "," B01N1PAL1L  "," b24c1fa5df17da341befe22108ad22ef    "));

                break;
            // Five catalog calls followed by one direct add, in row order.
            case "Sociology Paper II":
                BookCatalog.add(" Social Change in India – M N Srinivas   "," 812500422X  "," b939f810eec24831edeaf442e1d4d0ef    ",books);
                BookCatalog.add(" Modernization of Indian Tradition – Yogendra Singh  "," 8170330130  "," faa58d07c173d7c92101f08a409948c7    ",books);
                BookCatalog.add(" Handbook of Indian Sociology – Veena Das    "," 0195685105  "," c406da23d57149fed3aaf8d1c0182858    ",books);
                BookCatalog.add(" Indian Society and Culture – Nadeem Hasnain "," 9380685025  "," 0ce039676b894ed86da2de476460e7b7    ",books);
                BookCatalog.add(" Rural Sociology – Doshi and Jain    "," 8170335221  "," 1fa8f20ff8060ae5ab684458a3e7ccc1    ",books);

                books.add(new NoteRecord(" Social Background of Indian Nationalism – A R Desai "," 9386042258  "," 93efcaa21b81d022ba23744016f88428    "));

                break;
            // Three catalog calls plus one direct add, which gives this subject four rows.
            case "Economics Paper I":

                BookCatalog.add(" Microeconomics – Ahuja  "," 9352533305  "," c69d23c9d213da877b7c6fa67dc6f539    ",books);
                BookCatalog.add(" Macroeconomics – Ahuja  "," 9385401351  "," c2c03812c4682f89b5b4db88dcbbb420    ",books);
                BookCatalog.add(" Macroeconomics – Mankiw "," 8131533085  "," 4c6c1adc22fdfaa3d4e1f6f86dda7e5a    ",books);

                books.add(new NoteRecord(" Public Finance – Bhatia "," 935271850X  "," c67f5e03c1c4e7d2e40bd3ff877c66ef    "));

                break;
            // Two catalog calls plus one direct add, which gives this subject three rows.
            case "Economics Paper II":

                BookCatalog.add(" Indian Economy – Mishra and Puri    "," B071KKWQVY  "," dfdb27d70fbe049af9625dc9f3dd0567    ",books);
                BookCatalog.add(" Indian Economy –Dutt and Sundaram   "," 9352531299  "," 74c1d1803a7d7416ae5c684950eb7c05    ",books);

                books.add(new NoteRecord(" Indian Economy –Uma Kapila  "," 9332704341  "," 92f6eb8dbc35b9354ad8c4baf1f668e5    "));

                break;
            // Nine catalog calls followed by one direct add, in row order.
            case "Policial Science":

                BookCatalog.add(" A History Of Political Thought: Plato To Marx   "," 8120343891  "," 006a5d61034421e216072ceaa246ea69    ",books);
                BookCatalog.add(" Introduction to Political Theory – O P Gauba    "," B01N1PAL1L  "," fb4f5b99aa7697d67d615a2fa029aca7    ",books);
                BookCatalog.add(" Politial Theory – Rajeev Bhargava   "," 9332568839  "," 00ceacaf463b06eb4667cce0de1ba4d6    ",books);
                BookCatalog.add(" Politics – Heywood  "," 0230363385  "," 88a2e6ceb3159e83ff963c867ce92c86    ",books);
                BookCatalog.add(" Global Politics – Heywood   "," 1137349263  "," cee1a0bb3b2502670743b1c5e02bb2c8    ",books);
                BookCatalog.add(" International Relations -Khanna "," 9325968363  "," c8b79d111d5a74d23486874bff16c752    ",books);
                BookCatalog.add(" Foundations of Indian Political Thought – V R Mehta "," 8173041571  "," f9d0ca76078a0529e8c76321bda68b45    ",books);
                BookCatalog.add(" Introduction to the Constitution of India–D D Basu  "," 935143446X  "," 336a47da3fec313c5d3508a2190156d9    ",books);
                BookCatalog.add(" Indian Government and Politics – B L Fadia  "," 9384885622  "," 56bb1f31e4f3677659400aefdcc6b7bc    ",books);

                books.add(new NoteRecord(" Does The Elephant Dance? Contemporary India Foreign Policy – Malone "," 0199552029  "," 707aaa9b7937a508100c24b4d852a06f    "));

                break;
            // Nine catalog calls followed by one direct add, in row order.
            case "Antropology":

                BookCatalog.add(" Physical Anthropology-P.Nath    "," B077C1D8BM  "," 5e03d87de7d8fb9b6ea99cc37e69517d    ",books);
                BookCatalog.add(" The Orient BlackSwan Atlas  "," 0190123281  "," ea989df9d634a745fcfc66d2da369d38    ",books);
                BookCatalog.add(" Social Anthropology-Madan   "," B07FQRPYBB  "," dcd0b9251b91c0ab144529971e40f617    ",books);
                BookCatalog.add(" Indian Anthropology-Nadeem Hasnain  "," 8185799628  "," 8c594a3f42a4da48de5ecea176611648    ",books);
                BookCatalog.add(" HRM – Ashwathappa   "," 9352605438  "," 9f5e3da6156301fa17f0ad19b9d88981    ",books);
                BookCatalog.add(" Organisational Behavior-Robbins "," 9332542228  "," 92f1490b144293213d697cfe5300b1bd    ",books);
                BookCatalog.add(" Marketing Management-kotler "," 933258740X  "," 8ed56316c6946b6d6b74de08f702e93e    ",books);
                BookCatalog.add(" Strategic Management    "," 1259001644  "," 4136f3a3b66726063c679281a06b32f1    ",books);
                BookCatalog.add(" Production and Operations Management    "," XXXXXXXXXX  "," XXXXXXXX    ",books);

                books.add(new NoteRecord(" Management Information System   "," 9352865472  "," 1fba515cc32cc8647406dfdb4819ec0f    "));

                break;
            // Seven catalog calls followed by one direct add, in row order.
            case "Philosophy":

                BookCatalog.add(" An Introduction to Indian Philosophy-S Chatterjee   "," 8129111950  "," 24ee7123785099e54e79e372aefdd65a    ",books);
                BookCatalog.add(" A Critical Survey of Indian Philosophy-C Sharma "," 0842608664  "," 7263d3e9833067bb85e65877ae5a4a12    ",books);
                BookCatalog.add(" A History of Philosophy-Frank Thilly    "," 8185708096  "," 28f4d9169a6da4516959016fb5e7d75b    ",books);
                BookCatalog.add(" A Critical History of Western Philosophy-Y Masih    "," 8120812425  "," e5c08b209a2e59e98a2f14c18f4311fa    ",books);
                BookCatalog.add(" Contemporary Indian Philosophy-Dr.B.K.Lal   "," 8120802608  "," 5531b69461a1aa6708c2071a748727b5    ",books);
                BookCatalog.add(" An Introduction to Political Theory-O P Gauba   "," B01N1PAL1L  "," 384da2039a7b2077d0d6e1ec14bb67e8    ",books);
                BookCatalog.add(" Introduction to Religious Philosophy-Y Masih    "," 8120808541  "," e83a55480af65be73465e075d9a16175    ",books);

                books.add(new NoteRecord(" Philosophy of Religion-John H. Hick "," 0136626289  "," fe20c784e99612e4431259d64d462b13    "));

                break;
            // The longest case in this switch: thirteen catalog calls followed by one direct add.
            case "Medical Science":

                BookCatalog.add(" Human Anatomy—B D Chaurasia "," B0753GQQ53  "," 222e31b6a009ce18274c4076838fb895    ",books);
                BookCatalog.add(" Human Physiology– Ganong    "," 007182510X  "," b1f63093315ecf985f036b63c6d58a3f    ",books);
                BookCatalog.add(" Human Physiology–Guyton "," 813124900X  "," 72279cab841579de2b76f16cd6dcb722    ",books);
                BookCatalog.add(" Biochemistry–U. Satyanarayan    "," 8131236013  "," 3811c00b405aea9d866c66d44f3ec1b3    ",books);
                BookCatalog.add(" Microbiology– D R Arora "," 8123929773  "," d1478f3921f62e55eec6719bbec713f0    ",books);
                BookCatalog.add(" medical parasitology– D R Arora "," B07BHNBGP1  "," b991c7115056477e6453a17e20aaf018    ",books);
                BookCatalog.add(" Essentials of Forensic medicine and Toxicology-Dr.K S Narayan Reddy "," B078YQN9Y4  "," 78a5251d33bc82bd559302333ee602cd    ",books);
                BookCatalog.add(" Preventive and social medicine– K Park  "," 9382219129  "," f79aaa2b6812cd7d15a63f259654c2d1    ",books);
                BookCatalog.add(" Emergency medicine by S N Chugh "," 8123923775  "," 069e035e08bd8538452905eba353b0bb    ",books);
                BookCatalog.add(" clinical surgery-S Das  "," B079VFJLRL  "," a7c0b47e2cfab6287df2cde7d7f8dfc6    ",books);
                BookCatalog.add(" Essential pediatrics by O P Ghai    "," 8123923341  "," 37440daee3f7be1a4ce782df4df2decf    ",books);
                BookCatalog.add(" Dermatology-Neena Khanna    "," 8131242307  "," 568f95b81252951960cdf28a155d5beb    ",books);
                BookCatalog.add(" Obstetrics-D C Dutta    "," 8173811423  "," ed039b5a166727509bc6b07e8c988fb9    ",books);

                books.add(new NoteRecord(" gynecology-D C Dutta    "," 8173818045  "," 15f41b123a9c1d0b0c8a3026566137c8    "));

                break;
            // Five catalog calls followed by one direct add; "Law Paper II" below is a separate
            // key with its own list.
            case "Law Paper I":

                BookCatalog.add(" An Introduction to Public International Law-S.K.Verma   "," B00PRVNIH4  "," e6f2b89c35d74015f33a9bb20981e4a2    ",books);
                BookCatalog.add(" The Constitution of India(Bare Act)-P M Bakshi  "," 9386515113  "," 17ee5ee99e02f556183fe8d57ec9b8dd    ",books);
                BookCatalog.add(" Our Constitution–Subhash C. Kashyap "," B074631P33  "," 0cbc27e8ea5e736edf3fff781edb5fc2    ",books);
                BookCatalog.add(" International Law–Malcolm N Shaw    "," 1108458289  "," 4a2ff13f33e88203f74c0c62cbef383c    ",books);
                BookCatalog.add(" Administrative Law–I.P. Massey  "," 9351454452  "," d929348ca24b0ff38548395ca3c77bad    ",books);

                books.add(new NoteRecord(" International Law-S.K Kapoor    "," 9384852759  "," 635c2ee55c630aff01650d0440844046    "));

                break;
            // Seven catalog calls followed by one direct add; it is the last case, and no default
            // branch follows it.
            case "Law Paper II":

                BookCatalog.add(" Indian Penal Code- K D Gaur "," 9350358387  "," 017f32e49648040150e918916dd00268    ",books);
                BookCatalog.add(" Mercantile Law – R.K. Bangia    "," 9380231172  "," 2518f56bf8e9078f3f47996fc250851e    ",books);
                BookCatalog.add(" Jurisprudence–Dias  "," 8180389928  "," c304bc6fea4db467963af398be6ae21c    ",books);
                BookCatalog.add(" Indian Penal Code–S N Mishra    "," 9384961450  "," 2c3b905f01cacd0d344586bbda757d4a    ",books);
                BookCatalog.add(" Indian Penal Code-Ratanlal and Dhirajlal    "," 8131251004  "," 7358c044fcf9436f4bc37dd08660df86    ",books);
                BookCatalog.add(" Principles of Mercantile Law-Avtar Singh    "," 8170121590  "," 0c0514bfe455680a8b1563ebf7807185    ",books);
                BookCatalog.add(" Law of Tort–P.S.A Pillai    "," B00CO03UWY  "," 15977b25088319e44c289f75e40db910    ",books);

                books.add(new NoteRecord(" Indian Contract Act Specific Relief Act- Pollock and mulla  "," 8131252299  "," 746fafdc2cd0c2e270316408bcc01375    "));

                break;
        }

        // The RecyclerView comes from the recycle_toolbar layout inflated earlier, so
        // setContentView must run before this lookup.
        recyclerView =  findViewById(R.id.Recycler);
        // A grid with a span count of 1 places each row in a single full-width column, which lays
        // the rows out as a vertical list.
        recyclerView.setLayoutManager( new GridLayoutManager(this, 1));

        // The adapter receives a reference to the same list filled above, not a copy, together
        // with the application context rather than the activity.
        BookAdapter adapter = new BookAdapter(books,getApplicationContext());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Declared as an inner (non-static) class, so each adapter holds the BooksFinals instance that
     * created it and can reach its members.
     */
    public final class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder>
    {
        /**
         * Captures the enclosing activity through the implicit outer reference; it is kept apart
         * from the application context passed to the constructor.
         */
        public final BooksFinals activity = BooksFinals.this;
        public ArrayList<NoteRecord> books;
        public Context context;

        /**
         * Stores the list reference as given, so the adapter reflects that same list object; the
         * row count follows its current size.
         */
        public BookAdapter(ArrayList<NoteRecord> books, Context context)
        {
            this.books = books;
            this.context = context;
        }


        /**
         * Called by the RecyclerView when it needs a new row view; rows are recycled afterwards,
         * so this runs far fewer times than onBindViewHolder.
         */
        @NonNull
        @Override
        public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Inflates the buybooks layout with the parent supplied for layout parameters, but
            // with attachToRoot false, because the RecyclerView attaches the row itself.
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.buybooks, parent, false);
            return new BookViewHolder(view);
        }

        /**
         * Rebinds a possibly recycled holder to the record at this position, so the row must be
         * fully reset from the record each time.
         */
        @Override
        public void onBindViewHolder(@NonNull BookViewHolder holder, int position)
        {
            // The position lies between 0 and getItemCount() - 1; for a four-entry list such as
            // "Economics Paper I", it takes the values 0 to 3.
            NoteRecord book = books.get(position);
            holder.title.setText(book.title);
            // A new listener is attached on every bind, replacing any earlier one, so a recycled
            // row never keeps the record it was showing before. The listener receives both this
            // adapter and the bound record.
            holder.container.setOnClickListener(new AmazonLinkClickListener(BookAdapter.this, book));
        }

        /**
         * Returns the current size of the shared list, which is how many rows the RecyclerView
         * will request and bind.
         */
        @Override
        public int getItemCount()
        {
            return books.size();
        }

        /**
         * Caches the row's child views so that binding does not repeat findViewById lookups for
         * every row shown.
         */
        public final class BookViewHolder extends RecyclerView.ViewHolder
        {

            public TextView title;
            public LinearLayout container;

            /**
             * Looks up the title text and the clickable container once, when the row view is
             * created; both ids must exist in the buybooks layout.
             */
            public BookViewHolder(View itemView)
            {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                container = itemView.findViewById(R.id.Rasters);
            }
        }
    }
}
