package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * GifView is a View that displays a GIF image.
 */
public class GifView extends View {
    /**
     * Passed as repeatCount to loop the GIF with no end; any other negative value plays it once
     * and holds the last frame.
     */
    public static final int REPEAT_LOOP = -1;
    public boolean alignBottom = false;

    private Movie _gifMovieBeingPlayed;
    private long _startTime;
    private int _gifToPlayResourceId;
    private int _repeatCount;
    /**
     * A key can map to null when decoding fails; playGifResource treats that key as already tried
     * and plays nothing.
     */
    private Map<Integer, Movie> loadedGifMovies = new HashMap<>();
    /**
     * Holds a key only while its decode task runs, so loadGifResource can skip duplicate requests.
     */
    private Map<Integer, GifLoadingTask> loadingGifMovies = new HashMap<>();

    @SuppressWarnings("unused")
    public GifView(Context context) {
        super(context);
        setup();
    }

    @SuppressWarnings("unused")
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @SuppressWarnings("unused")
    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public int getGifToPlayResourceId() {
        return _gifToPlayResourceId;
    }

    /**
     * Release the loaded Gif Movie objects as well as clear out references to them
     */
    public void release() {
        if (loadingGifMovies != null) {
            // Putting null for an existing key does not change the map's structure, so iterating
            // keySet while doing it is allowed.
            for (Integer gifResourceId : loadingGifMovies.keySet()) {
                GifLoadingTask task = loadingGifMovies.get(gifResourceId);
                if (task != null) {
                    task.cancel(true);
                }
                loadingGifMovies.put(gifResourceId, null);
            }
        }
        // After release every public entry point that reads these maps throws, so the view cannot
        // be reused.
        loadingGifMovies = null; // Clear out references so that GC can clean up memory
        _gifMovieBeingPlayed = null;
        loadedGifMovies = null;
    }

    /**
     * Plays a gif resource
     * @param gifResourceId The resource ID number of the Gif image to play.
     * @param repeatCount If repeatCount is REPEAT_LOOP then the gif will be repeated indefinitely.
     */
    public void playGifResource(int gifResourceId, int repeatCount) {
        _gifToPlayResourceId = gifResourceId;
        _repeatCount = repeatCount;

        // containsKey is checked first because a stored null means a finished but failed decode,
        // not a missing one.
        if (!loadedGifMovies.containsKey(gifResourceId)) {
            loadGifResource(gifResourceId);
        } else {
            if (loadedGifMovies.get(gifResourceId) != null) {
                startPlayingMovie(loadedGifMovies.get(gifResourceId));
            }
        }
    }

    /**
     * Preload the gif movie data for the given resources.
     * @param gifResources The GIF resources to load.
     */
    public void preloadGifResources(int[] gifResources) {
        for (int gifResourceId : gifResources) {
            loadGifResource(gifResourceId);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (_gifMovieBeingPlayed != null) {

            // Fit-inside scaling, e.g. a 100x50 GIF on a 300x300 canvas gives min(3, 6) = 3.
            float scaleFactor = Math.min((float)canvas.getWidth() / (float)_gifMovieBeingPlayed.width(),
                    (float)canvas.getHeight() / (float)_gifMovieBeingPlayed.height());

            canvas.save();
            canvas.scale(scaleFactor, scaleFactor);

            // The offset is computed in pixels and divided by scaleFactor when drawn, since drawing
            // happens after canvas.scale; with the example
            // above (300 - 300) / 2 = 0.
            float extraLeftSpace = (canvas.getWidth() - (_gifMovieBeingPlayed.width() * scaleFactor)) / 2f;
            if (extraLeftSpace < 0) {
                extraLeftSpace = 0;
            }

            float extraBottomSpace = 0;
            if (alignBottom) {
                // Holds the full leftover height when bottom aligned; otherwise the movie is drawn
                // at the top.
                extraBottomSpace = canvas.getHeight() - (_gifMovieBeingPlayed.height() * scaleFactor);
                if (extraBottomSpace < 0) {
                    extraBottomSpace = 0;
                }
            }

            _gifMovieBeingPlayed.setTime(getCurrentGifTime());
            _gifMovieBeingPlayed.draw(canvas, extraLeftSpace / scaleFactor, extraBottomSpace / scaleFactor);
            // Pairs with the canvas.save() above so the scaling does not outlive this draw.
            canvas.restore();
            // Asks for the next frame on every draw, so the view redraws without pause while a
            // movie is set, even after the last frame.
            invalidate();
        }
    }

    private void setup() {
        // Movie drawing is done on a software layer, so hardware acceleration is turned off for
        // this view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void startPlayingMovie(Movie movie) {
        _gifMovieBeingPlayed = movie;
        _startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    private int getCurrentGifTime() {
        long gifTime = SystemClock.uptimeMillis() - _startTime;
        // A movie with duration 0 always lands here, so it keeps drawing time 0.
        if (gifTime >= _gifMovieBeingPlayed.duration()) { // What to do when we reach the end of the GIF loop
            // With repeatCount 2 the GIF plays three times in all: the first pass and then two
            // repeats.
            if (_repeatCount > 0 || _repeatCount == REPEAT_LOOP) {
                if (_repeatCount != REPEAT_LOOP) {
                    _repeatCount--;
                }

                // E.g. duration 1000 and 1030 ms elapsed resumes at 30 ms; the new _startTime does
                // not keep that 30 ms offset, so the next frame falls back a little.
                gifTime -= _gifMovieBeingPlayed.duration(); // Need to preserve the extra time after our GIF goes to 0 again
                _startTime = SystemClock.uptimeMillis();
            } else {
                gifTime = _gifMovieBeingPlayed.duration(); // Stay on the last frame
            }
        }
        return (int) gifTime;
    }

    private void loadGifResource(int gifResourceId) {
        // Resource id 0 is never a valid resource, so nothing is loaded and nothing plays.
        if (gifResourceId == 0) {
            return;
        }

        if (loadingGifMovies.containsKey(gifResourceId)) {
            return; // don't try to load this GIF if we are already in the process
        }

        // The stream is opened on the calling thread and only decoded in the background.
        InputStream gifInputStream = getResources().openRawResource(gifResourceId);
        GifLoadingTask task = new GifLoadingTask(this, gifResourceId);
        // Recorded before the task starts so that a second request made at once is skipped.
        loadingGifMovies.put(gifResourceId, task);

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, gifInputStream);
    }

    // Static so that we don't hold a permanent reference to the containing Activity created from the WeakReference to
    // the GifView
    private static class GifLoadingTask extends AsyncTask<InputStream, Void, Movie> {
        /**
         * Weak so that a task still running does not keep the view, and with it its Context,
         * alive.
         */
        private WeakReference<GifView> _gifViewReference;
        private int _loadingGifResourceId;

        GifLoadingTask(GifView gifView, int gifResourceId) {
            _gifViewReference = new WeakReference<>(gifView);
            _loadingGifResourceId = gifResourceId;
        }

        @Override
        protected Movie doInBackground(InputStream... inputStreams) {
            Movie decodedStream;
            try {
                decodedStream = Movie.decodeStream(inputStreams[0]);
            } finally {
                try {
                    inputStreams[0].close();
                } catch (IOException ignored) {
                }
            }
            inputStreams[0] = null; // clear out our InputStream to clear out memory
            return decodedStream;
        }

        @Override
        protected void onPostExecute(Movie movie) {
            super.onPostExecute(movie);
            GifView referredGifView = _gifViewReference.get();
            if (referredGifView != null) {
                // A null movie is stored as well, which marks the id as tried so it is not loaded
                // again.
                getLoadedGifMovies(referredGifView).put(_loadingGifResourceId, movie);
                getLoadingGifMovies(referredGifView).remove(Integer.valueOf(_loadingGifResourceId));

                // Plays only if this id is still the most recent request; an older load that
                // finishes later is cached but not shown.
                if (referredGifView.getGifToPlayResourceId() == _loadingGifResourceId) {
                    startPlayingOn(referredGifView, movie);
                }
            }
        }
    }

    /**
     * Static functions to help with GifLoadingTask
     */
    static Map getLoadedGifMovies(GifView view) {
        // Raw Map types let the static task write Integer to Movie entries without generics.
        return view.loadedGifMovies;
    }

    static Map getLoadingGifMovies(GifView view) {
        return view.loadingGifMovies;
    }

    static void startPlayingOn(GifView view, Movie movie) {
        view.startPlayingMovie(movie);
    }
}
