/*
 * Places stickers and text over the cropped photo and saves the composition as a JPEG. onCreate
 * scales AppState.croppedBitmap so its longer side is 700 px, shows it, and resets the shared
 * sticker list. The text and sticker buttons open the grid screen for a result and record in
 * currentMode which kind was asked for. onActivityResult then either opens a text dialog or builds
 * an EditableView from an asset named after that mode, adds it to the frame layout, and makes it
 * the one in edit. Next turns off edit mode on all stickers, writes the frame layout's drawing
 * cache to a file, registers it with MediaStore, and closes only on success.
 */
package milarex.imageeditor.tiephotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class MilarexMyStickerActivity extends Activity implements View.OnClickListener {

	ImageButton backButton, nextButton, deleteButton, textButton,
			stickerButton;
	private Bitmap overlayBitmap;
	Bitmap sourceBitmap;
	DraggableImageView imageView;
	RelativeLayout rootLayout;
	public Typeface typeface;
	/**
	 * Sticker views added to the frame layout; each one is also put in AppState.stickerViews.
	 */
	ArrayList stickers;
	EditableView selectedSticker;
	String currentMode;
	int stickerIndex;
	int canvasWidth;
	int canvasHeight;
	/**
	 * The single request code used by both pickers and checked in onActivityResult.
	 */
	final int requestCode = 5656;
	Bitmap stickerBitmap;
	Bitmap savedBitmap;
	private int selectedIndex;
	FrameLayout frameLayout;
	/**
	 * Receives the text typed into the dialog opened in font mode.
	 */
	TextEntryCallback textCallback = new StickerFontPicker(this);

	/**
	 * Inserts a MediaStore row with the file path and JPEG type so the saved file appears under
	 * external images. Failures are ignored, and the file stays on disk either way.
	 */
	private void registerInGallery(File file) {
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaColumns.DATA, file.getAbsolutePath());
			contentValues.put(MediaColumns.MIME_TYPE, "image/jpeg");
			getContentResolver().insert(Media.EXTERNAL_CONTENT_URI,
					contentValues);
		} catch (Exception e) {
		}

	}

	/**
	 * Keeps one sticker in edit mode: the previous one is switched off before the new one is
	 * switched on.
	 */
	private void setActiveSticker(EditableView editableView) {
		if (selectedSticker != null) {
			selectedSticker.setInEdit(false);
		}
		this.selectedSticker = editableView;
		editableView.setInEdit(true);
	}

	/**
	 * Writes to <external storage>/<app name>/Image-N.jpg. It returns true only after the JPEG was
	 * compressed, flushed and closed; any exception shows "Not saved" and returns false.
	 */
	private boolean saveImage() {
		String path = Environment.getExternalStorageDirectory().toString();
		OutputStream fOut = null;

		File file = new File(path + "/"
				+ getResources().getString(R.string.app_name));

		if (!file.exists()) {
			file.mkdirs();
		}
		// Names are random in 0..9999; on a clash another is drawn, so no earlier save is lost.
		File result;
		do
			result = new File(file, "Image-" + (new Random()).nextInt(10000) + ".jpg");
		while (result.exists());
		try {
			if (this.savedBitmap != null) {
				this.savedBitmap.recycle();
				this.savedBitmap = null;
			}
			// The cache must be enabled and built before getDrawingCache returns the layout's
			// pixels. The finally block turns it off again.
			this.frameLayout.setDrawingCacheEnabled(true);
			this.frameLayout.refreshDrawableState();
			this.frameLayout.buildDrawingCache();
			this.savedBitmap = Bitmap.createBitmap(this.frameLayout.getWidth(),
					this.frameLayout.getHeight(), Bitmap.Config.RGB_565);
			// The saved image is the frame layout's drawing cache, so it holds the photo and every
			// sticker view drawn inside that layout.
			this.savedBitmap = Bitmap.createBitmap(this.frameLayout
					.getDrawingCache());
			fOut = new FileOutputStream(result);
			// A false result from compress is turned into an exception, so it takes the same
			// failure path as an I/O error.
			if (!savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut))
				throw new IOException("JPEG not written");
			fOut.flush();
			fOut.close();
			Toast.makeText(this.getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
			registerInGallery(result);
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this.getApplicationContext(), "Not saved", Toast.LENGTH_LONG).show();
			return false;
		} finally {
			this.frameLayout.setDrawingCacheEnabled(false);
			// Closes the stream if an exception left it open; a second close after success is
			// harmless here.
			try {
				if (fOut != null)
					fOut.close();
			} catch (IOException e) {
			}
		}

	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	/**
	 * Keeps the aspect ratio and sets the longer side to maxSize, enlarging small images too. For
	 * 1400x700, ratio 2 gives 700x350. For 600x900, ratio 0.667 gives 466x700. A square takes the
	 * else branch and gives 700x700.
	 */
	public Bitmap scaleBitmap(Bitmap srcBitmap, int maxSize) {
		int destWidth;
		int destHeight;
		float ratio = srcBitmap.getWidth() / (float) srcBitmap.getHeight();
		if (ratio > 1.0f) {
			destWidth = maxSize;
			destHeight = (int) (maxSize / ratio);
		} else {
			destHeight = maxSize;
			destWidth = (int) (maxSize * ratio);
		}
		return Bitmap.createScaledBitmap(srcBitmap, destWidth, destHeight, true);
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	public void setOverlayBitmap(Bitmap bitmap) {
		this.overlayBitmap = bitmap;
	}

	public DraggableImageView getImageView() {
		return this.imageView;
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from the picker are only acted on for this screen's own request code.
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {

			// The current sticker is taken out of edit mode before the text dialog opens.
			if (this.currentMode.equals("font")) {
				if (selectedSticker != null) selectedSticker.setInEdit(false);
				AppState.showTextInputDialog(this.textCallback, this);
			} else {

				// The view joins the shared list, the layout and stickers even when no sticker
				// name is set or the asset can't be read; it then has no bitmap.
				EditableView editableView = new EditableView(
						getApplicationContext(), this.stickerIndex);
				AppState.stickerViews.add(editableView);

				try {
					if (AppState.selectedStickerName != null && AppState.selectedStickerName.length() > 0) {

						// The mode doubles as the asset folder: mode "cap" with name "a.png" reads
						// "cap/image/a.png".
						InputStream in = getAssets().open(currentMode + "/image/"
								+AppState.selectedStickerName);
						this.stickerBitmap = BitmapFactory.decodeStream(in);
						in.close();

						editableView.setBitmap(this.stickerBitmap);
						editableView
								.setOperationListener(new ActivityStickerListener(MilarexMyStickerActivity.this,
										editableView));

					}

				} catch (IOException e) {
					e.printStackTrace();
				}

				// Each sticker view is laid out at canvasWidth by canvasHeight inside the frame
				// layout.
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(canvasWidth,
						this.canvasHeight);
				this.frameLayout.addView(editableView, lp);
				this.stickers.add(editableView);

				setActiveSticker(editableView);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_delete:
			// Deletion and the redraw are both handled by the image view.
			getImageView().deleteSelected();
			getImageView().invalidate();

			break;

		case R.id.btnback:

			onBackPressed();
			break;

		case R.id.rl_img:

			// A tap on the background takes every sticker out of edit mode.
			for (int i = 0; i < AppState.stickerViews.size(); i++) {
				EditableView editableview = AppState.stickerViews.get(i);
				editableview.setInEdit(false);
			}

			break;

		case R.id.btn_next:

			// Edit mode is cleared on every sticker before the capture, so none is drawn as being
			// edited.
			for (int i = 0; i < AppState.stickerViews.size(); i++) {
				EditableView editableview = AppState.stickerViews.get(i);
				editableview.setInEdit(false);
			}

			// A failed save keeps the screen open so the composition is not lost.
			if (saveImage())
				onBackPressed();

			break;

		case R.id.btn_text:

			// "font" is the mode onActivityResult checks for; pos 0 opens the grid on its font
			// list.
			currentMode = "font";
			Intent intent = new Intent(getApplicationContext(),
					MilarexTattooGridActivity.class);
			intent.putExtra("pos", 0);
			startActivityForResult(intent, requestCode);
			break;

		case R.id.btn_sticker:

			// "cap" is both the mode and the asset folder used for the chosen sticker; pos 1 opens
			// the grid on those thumbnails.
			currentMode = "cap";
			Intent capIntent = new Intent(getApplicationContext(),
					MilarexTattooGridActivity.class);
			capIntent.putExtra("pos", 1);
			startActivityForResult(capIntent, requestCode);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The picker's result may arrive after recreation, and onActivityResult reads the mode.
		outState.putString("currentMode", currentMode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the mode so that a picker result arriving after recreation still takes the
		// right branch.
		if (savedInstanceState != null)
			currentMode = savedInstanceState.getString("currentMode");
		this.getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_my_sticker);

		try {
			d_2 adRequest = new f_2().a();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.a(adRequest);

		} catch (Exception e) {
		}

		this.imageView = (DraggableImageView) findViewById(R.id.img_gallary);

		// Relies on the crop screen having set AppState.croppedBitmap before starting this one.
		this.sourceBitmap = scaleBitmap(AppState.croppedBitmap, 700);
		getImageView().setImageBitmap(this.sourceBitmap);
		setOverlayBitmap(this.sourceBitmap);
		this.stickers = new ArrayList();

		// A fresh list drops sticker views left over from an earlier session.
		AppState.stickerViews = new ArrayList();
		frameLayout = (FrameLayout) findViewById(R.id.frm_img);

		// InitializeViews
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		backButton = (ImageButton) findViewById(R.id.btnback);

		deleteButton = (ImageButton) findViewById(R.id.btn_delete);
		textButton = (ImageButton) findViewById(R.id.btn_text);
		stickerButton = (ImageButton) findViewById(R.id.btn_sticker);

		rootLayout = (RelativeLayout) findViewById(R.id.rl_img);

		// StickerSizeUpdater runs 500 ms later on this thread's looper, after the first layout
		// pass has had time to happen.
		new Handler().postDelayed(new StickerSizeUpdater(
				MilarexMyStickerActivity.this), 500);

		// Set Click Listner
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		rootLayout.setOnClickListener(this);

	}
}
