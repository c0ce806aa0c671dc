package app.story.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.ixtedex.surface.BitmapQueue;
import com.ixtedex.surface.StoryGLRenderer;
import com.ixtedex.surface.StoryGLRenderer.PlaybackState;

import anim.ContentDrawable;

import effect.EffectRenderer;
import effect.FramePipeline;

import mathutil.MathUtils;

import overlay.OverlayRenderer;

public abstract class StoryRenderer implements GLSurfaceView.Renderer {
    public FramePipeline pipeline;
    public ViewportSize viewport;
    public final LinkedList pendingTasks = new LinkedList();

    public abstract void setSize(int width, int height);

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onDrawFrame(GL10 gl) {
        System.currentTimeMillis();
        this.viewport.bind();
        ViewportSize viewportSize = this.viewport;
        StoryGLRenderer renderer = (StoryGLRenderer) this;
        synchronized (renderer) {
            boolean frameChanged;
            Bitmap bmpLastFrame = null;
            long startTimeMillis = System.currentTimeMillis();
            if (renderer.stateRef.get() != PlaybackState.SEEK) {
                GLES20.glViewport(0, 0, renderer.viewWidth, renderer.viewHeight);
                if (renderer.effectInitPending) {
                    if (renderer.effectRenderer != null) {
                        EffectRenderer effectRenderer = renderer.effectRenderer;
                        effectRenderer.init(viewportSize);
                        GLES20.glUseProgram(effectRenderer.getProgram());
                        effectRenderer.setOutputSize(viewportSize.width, viewportSize.height);
                        effectRenderer.onInitialized();
                    }
                    renderer.effectInitPending = false;
                }
                if (renderer.effectRenderer != null) {
                    renderer.viewport2.bind();
                    GLES20.glViewport(0, 0, renderer.viewport2.width, renderer.viewport2.height);
                }
                GLES20.glClear(16640);
                renderer.shaderProgram.bind();
                GLES20.glEnable(3042);
                GLES20.glBlendFunc(770, 771);
                // Only PLAYING and COMPLETE advance frames from progress; other states redraw only
                // when the dirty flag was set.
                if (com.google.gson.internal.c_2.u(new PlaybackState[]{PlaybackState.PLAYING, PlaybackState.COMPLETE}).contains(renderer.stateRef.get())) {
                    BitmapQueue bitmapQueue = renderer.playback;
                    if (StoryGLRenderer.USE_BITMAP_QUEUE) {
                        // The frame index is progress times the last frame number, rounded. For
                        // example, progress 0.5 with max frame 120 gives index 60. With no queue
                        // or drawable it is always 0.
                        int frameIndex = MathUtils.roundToInt(((Number) renderer.progressRef.get()).floatValue() * (bitmapQueue != null && bitmapQueue.drawable != null ? bitmapQueue.drawable.getMaxFrame() : 0.0f));
                        // A new frame is polled only when the rounded index moves, so repeated
                        // draws at the same progress cost nothing.
                        if (renderer.lastFrameIndex != frameIndex) {
                            BitmapQueue currentQueue = renderer.playback;
                            if (currentQueue != null) {
                                Bitmap frame = currentQueue.pollFrame();
                                if (frame != null) {
                                    renderer.lastFrameIndex = frameIndex;
                                    if (renderer.overlayRenderer != null) {
                                        OverlayRenderer.setBitmap$default(renderer.overlayRenderer, frame, false, 2, null);
                                    }
                                    frameChanged = true;
                                    bmpLastFrame = frame;
                                } else {
                                    frameChanged = false;
                                }
                            } else {
                                frameChanged = false;
                            }
                            // The polled bitmap is recycled right after being handed to the
                            // overlay, so the overlay must copy or upload it during setBitmap.
                            if (bmpLastFrame != null) {
                                bmpLastFrame.recycle();
                            }
                        } else {
                            frameChanged = false;
                        }
                    } else {
                        ContentDrawable contentDrawable = renderer.drawable;
                        if (contentDrawable != null) {
                            int frameIndex = MathUtils.roundToInt(((Number) renderer.progressRef.get()).floatValue() * contentDrawable.getMaxFrame());
                            if (renderer.lastFrameIndex != frameIndex) {
                                renderer.lastFrameIndex = frameIndex;
                                renderer.currentTime = ((Number) renderer.progressRef.get()).floatValue();
                                renderer.drawContent(contentDrawable, 0);
                                if (renderer.overlayRenderer != null) {
                                    OverlayRenderer.setBitmap$default(renderer.overlayRenderer, renderer.frameBitmap, false, 2, null);
                                }
                                frameChanged = true;
                            } else {
                                frameChanged = false;
                            }
                        } else {
                            frameChanged = false;
                        }
                    }
                } else if (renderer.dirty) {
                    if (StoryGLRenderer.USE_BITMAP_QUEUE) {
                        BitmapQueue bitmapQueue = renderer.playback;
                        int frameIndex = MathUtils.roundToInt(((Number) renderer.progressRef.get()).floatValue() * (bitmapQueue != null && bitmapQueue.drawable != null ? bitmapQueue.drawable.getMaxFrame() : 0.0f));
                        BitmapQueue currentQueue = renderer.playback;
                        if (currentQueue != null) {
                            Bitmap frame = currentQueue.pollFrame();
                            if (frame != null) {
                                renderer.lastFrameIndex = frameIndex;
                                if (renderer.overlayRenderer != null) {
                                    OverlayRenderer.setBitmap$default(renderer.overlayRenderer, frame, false, 2, null);
                                }
                                frameChanged = true;
                                bmpLastFrame = frame;
                            } else {
                                frameChanged = false;
                            }
                        } else {
                            frameChanged = false;
                        }
                        if (bmpLastFrame != null) {
                            bmpLastFrame.recycle();
                        }
                    } else {
                        ContentDrawable contentDrawable = renderer.drawable;
                        if (contentDrawable != null) {
                            renderer.currentTime = ((Number) renderer.progressRef.get()).floatValue();
                            renderer.drawContent(contentDrawable, 0);
                            if (renderer.overlayRenderer != null) {
                                OverlayRenderer.setBitmap$default(renderer.overlayRenderer, renderer.frameBitmap, false, 2, null);
                            }
                        }
                        // A dirty redraw never counts as a changed frame, so the frame listener is
                        // not called for it.
                        frameChanged = false;
                    }
                    renderer.dirty = false;
                } else {
                    frameChanged = false;
                }
                if (renderer.overlayRenderer != null) {
                    renderer.overlayRenderer.draw();
                }
                // With an effect active, content was drawn into the second viewport's target; this
                // pass draws that texture through the effect into the main viewport.
                if (renderer.effectRenderer != null) {
                    if (viewportSize != null) {
                        viewportSize.bind();
                    }
                    GLES20.glClear(16384);
                    if (renderer.effectRenderer != null) {
                        int textureId = renderer.viewport2.textureId;
                        FloatBuffer vertexBuffer = renderer.vertexBuffer;
                        FloatBuffer textureBuffer = renderer.textureBuffer;
                        renderer.effectRenderer.draw(textureId, vertexBuffer, textureBuffer);
                    }
                }
                // The listener fires only for real playback frame changes, not for seeks, pauses
                // or dirty redraws.
                if (com.google.gson.internal.c_2.u(new PlaybackState[]{PlaybackState.PLAYING, PlaybackState.COMPLETE}).contains(renderer.stateRef.get()) && frameChanged && renderer.frameListener != null) {
                    renderer.frameListener.onFrameRendered();
                }
                // Paused or finished playback sleeps about 66 ms per frame, limiting idle redraws
                // to roughly 15 per second.
                if (renderer.stateRef.get() == PlaybackState.PAUSE || renderer.stateRef.get() == PlaybackState.COMPLETE) {
                    try {
                        Thread.sleep(66L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Cap the frame rate at roughly 60 fps
                float elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                if (elapsedMillis < 16.666666f) {
                    try {
                        // The sleep uses 90% of the remaining budget so frames finish a little
                        // early rather than late. For example, 6 ms spent leaves about 10.7 ms,
                        // and the sleep is 9 ms.
                        Thread.sleep((long) ((16.666666f - elapsedMillis) * 0.9f));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Whatever happened above, including SEEK which skips it all, the final pass draws the
        // main viewport texture to the default framebuffer through the pipeline.
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glViewport(0, 0, this.viewport.width, this.viewport.height);
        GLES20.glClear(16640);
        this.pipeline.draw(this.viewport.textureId);
    }

    @Override
    public final void finalize() {
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // Tasks queued before the surface existed run here on the GL thread, before resizing, so
        // they see the old viewport.
        synchronized (this.pendingTasks) {
            while (!this.pendingTasks.isEmpty()) {
                ((Runnable) this.pendingTasks.poll()).run();
            }
        }
        this.viewport.resize(width, height);
        // onSurfaceCreated must have run first, or the pipeline is null and this throws.
        Objects.requireNonNull(this.pipeline);
        setSize(width, height);
        GLES20.glViewport(0, 0, this.viewport.width, this.viewport.height);
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        // A new surface means a new GL context, so the viewport and pipeline are rebuilt rather
        // than reused.
        this.viewport = new ViewportSize();
        FramePipeline framePipeline = new FramePipeline();
        this.pipeline = framePipeline;
        framePipeline.init();
        // Clearing to fully transparent lets content under the surface show through.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
