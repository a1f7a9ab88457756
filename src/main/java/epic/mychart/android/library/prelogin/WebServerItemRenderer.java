/*
 * Binds one organization row: it fills a view holder cached in the row's tag, then shows the
 * server's stored login banner or starts an async download, and sets the texts, accessibility
 * descriptions, edit-mode controls and row visibility. Edit mode and the selected org id are set
 * from outside and read only during bind, so rows change only when they are bound again. The
 * download callbacks compare the holder's bannerUrl with the server's image handle, so a recycled
 * row is not given a banner for a server it no longer shows.
 */
package epic.mychart.android.library.prelogin;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.WebServerViewBase;

import java.util.Objects;

public class WebServerItemRenderer {
	/**
	 * The row whose org id equals this value is made INVISIBLE rather than removed, so it keeps
	 * its slot in the list.
	 */
	private String selectedOrgId = "";
	private boolean editMode;

	public void bind(int position, View view, WebServer server) {
		// Must run before loadBanner, because it refreshes holder.bannerUrl, which the download
		// callbacks check.
		WebServerItemHolder holder = getViewHolder(view, server);

		//Show/hide the child views as appropriate
		boolean shouldEnable = true;
		// Row 0 is pinned in a branded app, and in a non-branded app with the custom web-server
		// type; a pinned row gets no delete or drag control and is disabled in edit mode.
		if ((MyChartManager.isBrandedApp() && position == 0) || (!MyChartManager.isBrandedApp() && (WebServer.getCustomServerType() == WebServer.CustomServerType.CUSTOM_SERVER_WEBSERVER) && position == 0)){
			shouldEnable = false;
		}

		// A bitmap already stored on the server skips the download; otherwise the spinner shows
		// until the task calls back.
		if (server.getLoginImage() != null) {
			showBitmap(holder.loading, holder.banner, server.getLoginImage());
		} else {
			showLoading(holder);
			loadBanner(view, holder.loading, holder.banner, server);
		}

		holder.title.setText(server.getMyChartBrandName());
		holder.name.setText(server.getOrganizationName());

		view.setContentDescription(view.getContext().getString(R.string.wp_webservers_organizationcelldescription, server.getOrganizationName(), server.getMyChartBrandName()));

		holder.delete.setContentDescription(view.getContext().getString(R.string.wp_prelogin_delete_organization_accessibility_text, server.getMyChartBrandName()));

		// INVISIBLE keeps the controls' space in the layout, so toggling edit mode does not reflow
		// the row text.
		holder.delete.setVisibility(isEditMode() && shouldEnable ? View.VISIBLE : View.INVISIBLE);

		holder.draggable.setVisibility(isEditMode() && shouldEnable ? View.VISIBLE : View.INVISIBLE);

		//Disable the view if it shouldn't be re-orderable
		if (isEditMode() && !shouldEnable) {
			// Both branches are needed because views are recycled; a disabled state left by an
			// earlier row would otherwise carry over.
			view.setEnabled(false);
		}
		else {
			view.setEnabled(true);
		}

		// Visibility is reset on every bind for the same reason: a recycled hidden row must become
		// visible again.
		boolean hidden = server.getOrgId().equals(selectedOrgId);
		view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
	}

	protected void showBitmap(View progressBar, ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		imageView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	protected void loadBanner(final View view, final View progressBar, final ImageView imageView, final WebServer server) {
		progressBar.setVisibility(View.VISIBLE);
		CustomAsyncTask<Bitmap> downloadImageTask = new CustomAsyncTask<Bitmap>(new WebServerViewBase<Bitmap>(view, server) {
			@Override
			public void processValue(Bitmap value) {
				boolean shown = false;
				if(value != null){
					// Stores the bitmap on the server even when the row has moved on, so the next
					// bind of that server uses it directly.
					webServer.setLoginImage(value);
					WebServerItemHolder handler = (WebServerItemHolder) view.getTag();
					// Only draws the bitmap when the row still shows the banner it asked for;
					// a row reused for another server is left as it is, though the bitmap is still
					// cached on the server.
					if (handler != null && !StringUtils.isNullOrWhiteSpace(handler.bannerUrl) && handler.bannerUrl.equals(webServer.getImageHandle())){
						showBitmap(progressBar, imageView, value);
						shown = true;
					}
				}

				// Covers both a null bitmap and a row that no longer matches; the helper repeats
				// the row check before touching any views.
				if (!shown) {
					showPlaceholderIfRowIsOurs();
				}
			}

			@Override
			public void processSession(ServiceResponse response) {
				// This path gets a ServiceResponse instead of a bitmap; it ends the spinner with
				// the placeholder, under the same row check.
				showPlaceholderIfRowIsOurs();
			}

			/** A row reused for another server's banner is left as it is. */
			private void showPlaceholderIfRowIsOurs() {
				WebServerItemHolder current = (WebServerItemHolder) view.getTag();
				// Unlike the bitmap path, a row with no holder also gets the placeholder, and
				// Objects.equals treats two null handles as a match.
				if (current == null || Objects.equals(current.bannerUrl, webServer.getImageHandle())) {
					showPlaceholder(progressBar, imageView);
				}
			}
		});

		// The last argument is the banner height dimension, converted to pixels.
		downloadImageTask.requestImage(server.getImageHandle(), -1, view.getContext().getResources().getDimensionPixelSize(R.dimen.wp_server_banner_image_height));
	}

	private void showPlaceholder(View progressBar, ImageView imageView) {
		// INVISIBLE keeps the banner's space, so rows without an image keep the same height.
		imageView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	public void showLoading(WebServerItemHolder holder) {
		holder.banner.setVisibility(View.INVISIBLE);
		holder.loading.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets whether or not we're in edit mode
	 */
	public void setEditMode(boolean editMode) {
		// Takes effect only when rows are bound again.
		this.editMode = editMode;
	}

	/**
	 * Gets whether or not we're in edit mode
	 */
	private boolean isEditMode() {
		return this.editMode;
	}

	/**
	 * Creates the holder once for each inflated view and caches it in the tag. bannerUrl is
	 * overwritten on every bind, so it always names the server the row currently shows.
	 */
	private WebServerItemHolder getViewHolder(View convertView, WebServer server) {
		WebServerItemHolder holder = (WebServerItemHolder) convertView.getTag();

		if (holder == null) {
			holder = new WebServerItemHolder();
			holder.banner = (ImageView) convertView.findViewById(R.id.ListItem_Banner);
			holder.delete = convertView.findViewById(R.id.WebServerListItem_Delete);
			holder.draggable = convertView.findViewById(R.id.ListItem_Draggable);
			holder.loading = convertView.findViewById(R.id.WebServerListItem_Loading);
			holder.name = (TextView) convertView.findViewById(R.id.WebServerListItem_Name);
			holder.title = (TextView) convertView.findViewById(R.id.ListItem_Title);

			convertView.setTag(holder);
		}

		holder.bannerUrl = server.getImageHandle();
		return holder;
	}

	private static class WebServerItemHolder {
		ImageView banner;
		TextView name;
		TextView title;
		View loading;
		View delete;
		View draggable;
		/**
		 * The image handle of the server last bound to this row; it is the key the download
		 * callbacks check against.
		 */
		String bannerUrl;
	}

	public void setSelectedOrgId(String id) {
		selectedOrgId = id;
	}
}
