package com.brimenex.www.upscsyllabustracker.PrecumMains.Notes.work;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class SuryaEditor extends WebView {

	/**
	 * Index into the single-attribute array passed to `obtainStyledAttributes`, so slot 0 reads
	 * `gravity`.
	 */
	public static final int       DEFAULT_INDEX = 0;
	/**
	 * Latest editor content known on the Java side; it is written by the page callback and by
	 * `setHtml`, and stays null until one of them runs.
	 */
	public              String    html;
	/**
	 * Gates `runJavascript`; it is set only by `onPageFinished`.
	 */
	public              boolean   editorReady   = false;
	public              TextChangeListener textChangeListener;

	public final class EditorWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			String decode;
			try {
				decode = URLDecoder.decode(url, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// No handling
				return false;
			}

			String callBack = "re-callback://";
			if (TextUtils.indexOf(url, callBack) == 0) {
				html = decode.replaceFirst(callBack, "");
				if (textChangeListener != null) {
					textChangeListener.onTextChanged(html);
				}
				// Returning true consumes the navigation, so the WebView keeps the editor page
				// instead of trying to load the custom scheme.
				return true;
			}

			String stateCheck = "re-state://";
			if (TextUtils.indexOf(url, stateCheck) == 0) {
				SuryaEditor.this.stateCheck(decode);
				return true;
			}

			return super.shouldOverrideUrlLoading(view, url);
		}


		@Override
		public void onPageFinished(WebView view, String url) {

			// Readiness follows every page finish: any other URL sets it back to false, and later
			// scripts then wait again.
			editorReady = url.equalsIgnoreCase("file:///android_asset/editor.html");
		}
	}

	public SuryaEditor(Context context, AttributeSet attrs) {
		// Scripts issued here run while the page is still loading, so they queue through the retry
		// in `runJavascript`.
		super(context, attrs, android.R.attr.webViewStyle);

		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setBuiltInZoomControls(true);
		setWebChromeClient(new WebChromeClient());
		setWebViewClient(new EditorWebViewClient());
		loadUrl("file:///android_asset/editor.html");

		TypedArray typedArray =
				context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity});
		// Returns -1 when no gravity attribute is set, and -1 matches no case. Combined flags such
		// as `left|top` also match no single case and are ignored, while `CENTER` gets its own
		// case, which sets both alignments.
		int gravity = typedArray.getInt(DEFAULT_INDEX, -1);
		switch (gravity) {
			case Gravity.CENTER_HORIZONTAL:
				runJavascript("javascript:RE.setTextAlign(\"center\")");
				break;
			case Gravity.LEFT:
				runJavascript("javascript:RE.setTextAlign(\"left\")");
				break;
			case Gravity.RIGHT:
				runJavascript("javascript:RE.setTextAlign(\"right\")");
				break;
			case Gravity.TOP:
				runJavascript("javascript:RE.setVerticalAlign(\"top\")");
				break;
			case Gravity.BOTTOM:
				runJavascript("javascript:RE.setVerticalAlign(\"bottom\")");
				break;
			case Gravity.CENTER_VERTICAL:
				runJavascript("javascript:RE.setVerticalAlign(\"middle\")");
				break;
			case Gravity.CENTER:
				runJavascript("javascript:RE.setVerticalAlign(\"middle\")");
				runJavascript("javascript:RE.setTextAlign(\"center\")");
				break;
		}
		// Frees the styled attribute array once the one value has been read.
		typedArray.recycle();
	}

	/**
	 * No retry limit applies: while `editorReady` is false the same script is re-posted every 100
	 * ms on the view's handler until the page is ready.
	 */
	public final void runJavascript(final String javascriptToRun) {
		if (editorReady) {
			evaluateJavascript(javascriptToRun, null);
		} else {
			// Retry until the editor page has finished loading
			postDelayed(new Runnable() {
				@Override
				public void run() {
					SuryaEditor.this.runJavascript(javascriptToRun);
				}
			}, 100);
		}
	}

	private void stateCheck(String text) {
		String state = text.replaceFirst("re-state://", "").toUpperCase(Locale.ENGLISH);
		ArrayList<Format> states = new ArrayList<>();
		for (Format type : Format.values()) {
			if (TextUtils.indexOf(state, type.name()) != -1) {
				states.add(type);
			}
		}

	}

	public final void insertImage() {
		// `prepareInsert` is sent before each insertion or colour change here and below.
		runJavascript("javascript:RE.prepareInsert();");
		runJavascript("javascript:RE.insertImage('https://images.example/editor-image.png', 'studyappimage');");
	}

	public final void insertLink() {
		runJavascript("javascript:RE.prepareInsert();");
		runJavascript("javascript:RE.insertLink('https://play.google.com/store/apps/details?id=com.example.studyapp', 'studyapp');");
	}

	public final void insertCheckbox() {
		runJavascript("javascript:RE.prepareInsert();");
		// The current time in milliseconds is passed as the checkbox argument, so calls made at
		// different moments get different values.
		runJavascript("javascript:RE.setTodo('"
				+ System.currentTimeMillis() + "');");
	}

	public final void redo() {
		runJavascript("javascript:RE.redo();");
	}

	public final void undo() {
		runJavascript("javascript:RE.undo();");
	}

	public String getHtml() {
		return html;
	}

	/**
	 * The argument is wrapped in CSS `url(...)` and becomes the page background, not the view's.
	 */
	public void setBackground(String url) {
		runJavascript("javascript:RE.setBackgroundImage('url(" + url + ")');");
	}

	/**
	 * Does not call super: the drawable becomes the page background as a PNG data URI. A null
	 * drawable is ignored.
	 */
	@Override
	public void setBackground(Drawable backgroundDrawable) {
		if (backgroundDrawable == null) {
			return;
		}
		Bitmap bitmap;
		if (backgroundDrawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
		} else {
			// Non-bitmap drawables are drawn onto a new bitmap at their intrinsic size, with at
			// least 1×1; for example, a drawable that reports -1 for both sizes renders at 1×1.
			int width = backgroundDrawable.getIntrinsicWidth() > 0 ? backgroundDrawable
					.getIntrinsicWidth() : 1;
			int height = backgroundDrawable.getIntrinsicHeight() > 0 ? backgroundDrawable
					.getIntrinsicHeight() : 1;
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			backgroundDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			backgroundDrawable.draw(canvas);
		}

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		String android = Base64
				.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
		// Only the bitmap created here is recycled; a `BitmapDrawable`'s bitmap stays with its
		// drawable.
		if (!(backgroundDrawable instanceof BitmapDrawable)) {
			bitmap.recycle();
		}

		runJavascript("javascript:RE.setBackgroundImage('url(data:image/png;base64,"
				+ android + ")');");
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
	}

	@Override
	public void setBackgroundResource(int resid) {
		Resources res = this.getContext().getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(res, resid);
		// `decodeResource` returns null for resources that are not raster images, so those go
		// through the drawable path above.
		if (bitmap == null) {
			setBackground(res.getDrawable(resid));
			return;
		}
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		String android = Base64
				.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
		bitmap.recycle();

		runJavascript("javascript:RE.setBackgroundImage('url(data:image/png;base64,"
				+ android + ")');");
	}

	public void setEditorBackgroundColor(int color) {
		// This goes to the view's own background colour; no script is sent.
		setBackgroundColor(color);
	}

	public void setEditorFontColor(int color) {
		String hex = convertHexColorString(color);
		runJavascript("javascript:RE.setBaseTextColor('" + hex + "');");
	}

	public void setEditorFontSize(int px) {
		runJavascript("javascript:RE.setBaseFontSize('" + px + "px');");
	}

	public void setEditorHeight(int pixels) {
		runJavascript("javascript:RE.setHeight('" + pixels + "px');");
	}

	public void setEditorWidth(int px) {
		runJavascript("javascript:RE.setWidth('" + px + "px');");
	}

	public void setFontSize(int fontSize) {
		runJavascript("javascript:RE.setFontSize('" + fontSize + "');");
	}

	public void setHeading(int heading) {
		runJavascript("javascript:RE.setHeading('" + heading + "');");
	}

	public void setHtml(String contents) {
		// Null content is treated as empty.
		if (contents == null) {
			contents = "";
		}
		try {
			// URL-encoding keeps quotes and line breaks from ending the JavaScript string literal
			// early.
			runJavascript("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
		} catch (UnsupportedEncodingException e) {
			// No handling
		}
		// The field is updated even when encoding fails and no script is sent.
		html = contents;
	}

	public void setInputEnabled(Boolean inputEnabled) {
		runJavascript("javascript:RE.setInputEnabled(" + inputEnabled + ")");
	}

	public void setOnDecorationChangeListener(DecorationChangeListener listener) {
	}

	public void setOnInitialLoadListener(InitialLoadListener listener) {
	}

	public void setOnTextChangeListener(TextChangeListener listener) {
		textChangeListener = listener;
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom);
		// Padding is applied to both the view and the page body, in px.
		runJavascript("javascript:RE.setPadding('" + left + "px', '" + top
				+ "px', '" + right + "px', '" + bottom + "px');");
	}

	@Override
	public void setPaddingRelative(final int start, final int top, final int end, final int bottom) {
		// Start and end map straight to left and right, whatever the layout direction.
		setPadding(start, top, end, bottom);
	}

	public void setPlaceholder(String placeholder) {
		runJavascript("javascript:RE.setPlaceholder('" + placeholder + "');");
	}


	public void setTextBackgroundColor(int color) {
		runJavascript("javascript:RE.prepareInsert();");
		String hex =  convertHexColorString(color);
		runJavascript("javascript:RE.setTextBackgroundColor('" + hex + "');");
	}

	public void setTextColor(int color) {
		runJavascript("javascript:RE.prepareInsert();");
		String hex = convertHexColorString(color);
		runJavascript("javascript:RE.setTextColor('" + hex + "');");
	}

	public interface DecorationChangeListener {
		void onDecorationChanged();
	}

	public interface InitialLoadListener {
		void onInitialLoad();
	}

	public interface TextChangeListener {
		void onTextChanged(String text);
	}

	/**
	 * The mask drops alpha and `%06X` zero-pads, e.g. `0x80FF0000` gives `#FF0000` and
	 * `0xFF0000FF` gives `#0000FF`.
	 */
	public static String convertHexColorString(int color) {
		return String.format("#%06X", (0xFFFFFF & color));
	}

	/**
	 * These names are matched as substrings of the page's state text in `stateCheck`.
	 */
	public enum Format {
		BOLD,
		ITALIC,
		SUBSCRIPT,
		SUPERSCRIPT,
		STRIKETHROUGH,
		UNDERLINE,
		H1,
		H2,
		H3,
		H4,
		H5,
		H6,
		ORDEREDLIST,
		UNORDEREDLIST,
		JUSTIFYCENTER,
		JUSTIFYFULL,
		JUSTUFYLEFT,
		JUSTIFYRIGHT,
	}

}
