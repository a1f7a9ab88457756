package com.brivitra.patientengagement.core.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressWarnings("WeakerAccess")
public class PdfViewModel extends ViewModel {

	private MutableLiveData<File> _pdfFile = new MutableLiveData<>();
	private Uri _fileUri;
	private PdfDownload _activeDownload;

	MutableLiveData<File> getPdfFileHolder() {
		return _pdfFile;
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		if (_activeDownload != null) _activeDownload.cancel(false);
		// A file Uri is the caller's own file; it is deleted only on request, after display.
		if (_fileUri == null || !"file".equals(_fileUri.getScheme())) deleteFile();
	}

	void setUri(Uri uri, Context context) {
		// A file that has vanished from disk is dropped, but only while no download is running,
		// since a running download will post its own result.
		if (_pdfFile.getValue() != null && !_pdfFile.getValue().exists() && _activeDownload == null) {
			//Clear the current file if it is somehow no longer valid
			_pdfFile.postValue(null);
			_fileUri = null;
		}
		if (uri == null) {
			//No Uri: clear the current file
			_fileUri = null;
			if (_pdfFile.getValue() != null) _pdfFile.postValue(null);
		} else if (!uri.equals(_fileUri)) {
			_fileUri = uri;
			if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
				File pdfFile = new File(uri.getPath());
				_pdfFile.postValue(pdfFile);
			} else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
				doAsyncDownload(uri, context);
			} else {
				// Any other scheme, such as content, ends with no file to show.
				_pdfFile.postValue(null);
			}
		}
	}

	void deleteFile() {
		File file = _pdfFile.getValue();
		if (file != null && file.exists()) {
			//noinspection ResultOfMethodCallIgnored
			file.delete();
		}
	}

	private void doAsyncDownload(Uri uri, Context context) {
		// The task is stored before execute so that setUri sees a download in progress and does
		// not clear the file meanwhile.
		_activeDownload = new PdfDownload(this, FileUtil.getDirectory(context, FileUtil.FileType.MYCHART_INTERNAL_CACHE));
		try {
			URL url = new URL(uri.toString());
			_activeDownload.execute(url);
		} catch (MalformedURLException e) {
			// No task was started, so it is cleared here; onPostExecute will never run to clear
			// it.
			_activeDownload = null;
			_pdfFile.postValue(null);
		}
	}

	/**
	 * Task to asynchronously download a pdf file if the Uri is online
	 */
	private static class PdfDownload extends AsyncTask<URL, Void, File> {

		private PdfViewModel _viewModel;
		private File _cacheDirectory;

		PdfDownload(PdfViewModel viewModel, File cacheDir) {
			_viewModel = viewModel;
			_cacheDirectory = cacheDir;
		}

		@Override
		protected File doInBackground(URL... params) {
			// Only the first URL is used; any extra ones are ignored.
			if (params.length == 0) return null;
			Uri pdfUri = null;
			HttpURLConnection urlConnection = null;
			try {
				URL url = params[0];
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.connect();
				pdfUri = byteStreamToTempFile(urlConnection.getInputStream(), _cacheDirectory);
			} catch (IOException e) {
				//Consume this exception so that the error is handled by UI
			} finally {
				if (urlConnection != null) {
					try {
						// getInputStream here may try to connect again if the connect above
						// failed; any IOException from that is swallowed.
						urlConnection.getInputStream().close();
					} catch (IOException e) {
						//Consume this exception - nothing we can do about this
					}
					urlConnection.disconnect();
				}
			}
			// A null result means the download failed, and observers receive null.
			if (pdfUri != null && pdfUri.getPath() != null) return new File(pdfUri.getPath());
			return null;
		}

		@Override
		protected void onPostExecute(File file) {
			// Runs on the main thread and clears the active task before posting the file, so the
			// next setUri can check the file again.
			if (_viewModel != null) {
				if (_viewModel._activeDownload != this) {
					//noinspection ResultOfMethodCallIgnored
					if (file != null) file.delete();
					return;
				}
				setActiveDownload(_viewModel, null);
				_viewModel.getPdfFileHolder().postValue(file);
			}
		}

		@Override
		protected void onCancelled(File file) {
			//noinspection ResultOfMethodCallIgnored
			if (file != null) file.delete();
		}
	}

	/**
	 * Save bytes into a temporary file
	 * @param inputStream bytes of the PDF file in an inputStream
	 * @param cacheDir cache directory to save the file to
	 */
	static Uri byteStreamToTempFile(InputStream inputStream, File cacheDir) {
		BufferedOutputStream bufferedOutputStream = null;
		Uri pdfUri = null;
		try {
			// Copies in 16 KB chunks into a file named with a "PDF_" prefix in cacheDir.
			byte[] buffer = new byte[16 * 1024];
			File pdfFile = File.createTempFile("PDF_", null, cacheDir);
			bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(pdfFile));
			for (int status = inputStream.read(buffer); status != -1; status = inputStream.read(buffer)) {
				bufferedOutputStream.write(buffer, 0, status);
			}
			bufferedOutputStream.flush();
			pdfUri = Uri.fromFile(pdfFile);
		} catch (Exception ignored) {
		} finally {
			if (bufferedOutputStream != null) {
				try {
					bufferedOutputStream.close();
				} catch (IOException e) {
					//Consume this exception. Nothing we can do about this.
				}
			}
		}
		return pdfUri;
	}

	/**
	 * Set the active PDF download
	 * @param activeDownload active PDF download task
	 */
	static void setActiveDownload(PdfViewModel viewModel, PdfDownload activeDownload) {
		viewModel._activeDownload = activeDownload;
	}

}
