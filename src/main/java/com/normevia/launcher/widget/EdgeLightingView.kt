/*
 * Draws an animated glowing border: a frame of configurable thickness is drawn into an alpha-only
 * bitmap and painted through a moving diagonal LinearGradient, so the theme's start and end
 * colours seem to travel around the edge. A size change calls reDraw, which builds the gradient
 * and calls drawEdge. drawEdge draws the frame and, when the round-corner setting is on, a second
 * black corner mask that onDraw paints over the frame. The infinite ValueAnimator, started when
 * the window becomes visible, feeds onAnimationUpdate, which shifts the gradient and invalidates
 * the view. Detaching, a zero alpha, a hidden window or a drawing failure cancels the animation.
 */
package com.normevia.launcher.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.evtaza.utils.DensityUtils
import com.normevia.launcher.app.cache.LauncherSettings
import com.normevia.launcher.collection.LauncherHelper
import com.normevia.launcher.theme.ThemeManager

/**
 * Open so subclasses can override getCornerRadius and getEdgeLightingSize; the view listens to its
 * own animator.
 */
open class EdgeLightingView : View, ValueAnimator.AnimatorUpdateListener {
    /**
     * Nullable because detaching or a drawing failure drops it, and only the constructors create
     * one, so after that the gradient never moves again.
     */
    var animator: ValueAnimator? = null
    /**
     * Alpha-only frame shape whose opaque pixels onDraw fills with shaderPaint's gradient; while
     * it is null nothing is drawn and onAnimationUpdate skips its work.
     */
    private var bitmap: Bitmap? = null
    /**
     * Alpha-only corner mask painted black over the frame; it is null when the round-corner
     * setting is off.
     */
    private var maskBitmap: Bitmap? = null
    /**
     * Stops are start, end, start, so each period of the repeating gradient joins the next without
     * a seam.
     */
    private var colors: IntArray
    /**
     * Multiplier on the 7000 ms period, read only in the constructors: at 1, one sweep from -2.5
     * to 5 takes 7 seconds, and later changes do not alter the running animator.
     */
    var animatorOffset = 1f
    /**
     * Last applied gradient offset; -999 lies outside the animator's -2.5..5 range, so the first
     * update always rebuilds the shader.
     */
    var latestFactor = -999f
    /**
     * 1 for portrait, matching Configuration.ORIENTATION_PORTRAIT, and 2 otherwise; it picks which
     * LauncherHelper size becomes the gradient width.
     */
    private var orientation = 1
    var paint: Paint
    /**
     * Copies of the view's width and height made by initWidthAndHeight; the drawing methods read
     * these copies, so that call must come first.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    var shaderPaint: Paint

    constructor(context: Context) : super(context) {

        try {
            animatorOffset = 1f
        } catch (unused: Throwable) {
        }
        // Sweeps the offset across 7.5 gradient periods and then repeats; it is not started here
        // but when the window becomes visible.
        animator = ValueAnimator.ofFloat(-2.5f, 5f).apply {
            duration = (7000f * animatorOffset).toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this@EdgeLightingView)
        }

        shaderPaint = Paint().apply {
            isAntiAlias = true
        }
        // Theme colours are read once per instance; setShaderColors can replace them later.
        val startColor = ThemeManager.getInstance().getEdgeMaskStartColor()
        colors = intArrayOf(startColor, ThemeManager.getInstance().getEdgeMaskEndColor(), startColor)
        // Black paint for the corner mask, so the masked corners render as solid black.
        paint = Paint().apply {
            color = Color.parseColor("#000000")
        }
    }

    /**
     * Same setup as the single-argument constructor.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

        try {
            animatorOffset = 1f
        } catch (unused: Throwable) {
        }
        animator = ValueAnimator.ofFloat(-2.5f, 5f).apply {
            duration = (7000f * animatorOffset).toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this@EdgeLightingView)
        }

        shaderPaint = Paint().apply {
            isAntiAlias = true
        }
        val startColor = ThemeManager.getInstance().getEdgeMaskStartColor()
        colors = intArrayOf(startColor, ThemeManager.getInstance().getEdgeMaskEndColor(), startColor)
        paint = Paint().apply {
            color = Color.parseColor("#000000")
        }
    }

    /**
     * Same setup as the single-argument constructor.
     */
    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(
        context, attr,
        defStyle
    ) {

        try {
            animatorOffset = 1f
        } catch (unused: Throwable) {
        }
        animator = ValueAnimator.ofFloat(-2.5f, 5f).apply {
            duration = (7000f * animatorOffset).toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this@EdgeLightingView)
        }

        shaderPaint = Paint().apply {
            isAntiAlias = true
        }
        val startColor = ThemeManager.getInstance().getEdgeMaskStartColor()
        colors = intArrayOf(startColor, ThemeManager.getInstance().getEdgeMaskEndColor(), startColor)
        paint = Paint().apply {
            color = Color.parseColor("#000000")
        }
    }

    /**
     * If this runs before layout, both values are 0, which makes Bitmap.createBitmap throw and
     * sends drawEdge into its failure branch.
     */
    private fun initWidthAndHeight() {
        screenWidth = width
        screenHeight = height
    }

    private fun isRoundCornerMaskEnabled(): Boolean {
        // The mask counts as enabled when the flag is set and a positive radius is configured.
        return LauncherSettings.getInstance().isEnableOverlays4RoundCornerMask
                &&
                LauncherSettings.getInstance().overlays4RoundCornerMaskValue > 0
    }

    /**
     * The gradient span uses the launcher's content height on x and its screen height on y, not
     * the view's own size; when either is 0 or negative, both bitmaps are dropped and onDraw draws
     * nothing.
     */
    private fun reDraw() {
        val screenContentHeight = LauncherHelper.getContentHeight(null)
        val screenHeight = LauncherHelper.getScreenHeight(null)
        setGradient(screenContentHeight.toFloat(), screenHeight.toFloat())
        if (screenHeight > 0 && screenContentHeight > 0) {
            drawEdge()
        } else {
            bitmap = null
            maskBitmap = null
        }
    }

    /**
     * The gradient's period is the vector (width, height), shifted by offset periods. For example,
     * width 1000, height 2000 and offset -2.5 give a start of (-2500, -5000) and an end of (-1500,
     * -3000). Under REPEAT tiling, each whole-number change of offset moves the pattern by exactly
     * one period.
     */
    private fun setGradient(width: Float, height: Float, offset: Float = -2.5f) {
        shaderPaint.shader = LinearGradient(
            offset * width,
            offset * height,
            width + (offset * width),
            height + (offset * height),
            colors,
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.REPEAT
        )
    }

    /**
     * Four rectangles of thickness m leave a hollow frame; for example, a 1080 by 2340 view with m
     * = 6 gets 6 px strips along each side. Any Throwable, such as a zero-size bitmap or running
     * out of memory, permanently stops the animation and clears both bitmaps.
     */
    fun drawEdge() {
        try {
            initWidthAndHeight()
            bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ALPHA_8)
            val c = Canvas(bitmap!!)
            // A default Paint is enough, because ALPHA_8 keeps only coverage and shaderPaint
            // supplies the colour at draw time.
            val paint = Paint()
            val m = getEdgeLightingSize()
            val r = getCornerRadius()
            val h = screenHeight.toFloat()
            val w = screenWidth.toFloat()
            // The top and bottom strips span the full width, and the side strips run between them,
            // so the corners are not covered twice.
            c.drawRect(0f, 0f, w, m, paint)
            c.drawRect(0f, h - m, w, h, paint)
            c.drawRect(0f, m, m, h - m, paint)
            c.drawRect(w - m, m, w, h - m, paint)
            // Without the round-corner setting, a mask left over from an earlier call is discarded
            // here.
            if (isRoundCornerMaskEnabled()) {
                drawEdgeLighting(c, paint, m, r)
                drawMask(-0.4f, r)
            } else {
                maskBitmap = null
            }
        } catch (e: Throwable) {
            stopAnim()
            animator = null
            bitmap = null
            maskBitmap = null
        }
    }

    /**
     * Here left is the frame thickness and right is the corner radius. Each piece starts at an
     * inner corner of the frame, runs the radius along one edge, curves back to the radius along
     * the other edge, and closes, filling the area between the square corner and the curve. For
     * example, with thickness 6 and radius 30, the top-left piece spans (6,6), (36,6) and (6,36),
     * so the frame's inner edge looks rounded.
     */
    fun drawEdgeLighting(canvas: Canvas, paint: Paint, left: Float, right: Float) {
        initWidthAndHeight()

        val path = Path()
        path.moveTo(left, left)
        path.lineTo(left + right, left)
        path.cubicTo(left + right, left, left, left, left, left + right)
        path.lineTo(left, left)
        canvas.drawPath(path, paint)
        val path1 = Path()
        path1.moveTo(screenWidth - left, left)
        path1.lineTo(screenWidth - left, left + right)
        path1.cubicTo(screenWidth - left, left + right, screenWidth - left, left, screenWidth - left - right, left)
        path1.lineTo(screenWidth - left - right, left)
        canvas.drawPath(path1, paint)
        val path2 = Path()
        path2.moveTo(left, screenHeight - left)
        path2.lineTo(left, screenHeight - right - left)
        path2.cubicTo(left, screenHeight - right - left, left, screenHeight - left, left + right, screenHeight - left)
        path2.lineTo(left + right, screenHeight - left)
        canvas.drawPath(path2, paint)
        val path3 = Path()
        path3.moveTo(screenWidth - left, screenHeight - left)
        path3.lineTo(screenWidth - left, screenHeight - right - left)
        path3.cubicTo(
            screenWidth - left,
            screenHeight - right - left,
            screenWidth - left,
            screenHeight - left,
            screenWidth - left - right,
            screenHeight - left
        )
        path3.lineTo(screenWidth - left - right, screenHeight - left)
        canvas.drawPath(path3, paint)
    }

    /**
     * Draws the corner pieces into a fresh ALPHA_8 bitmap, but here right is used as a coordinate
     * rather than as a length added to left. With drawEdge's -0.4, the top-left piece spans
     * (-0.4,-0.4), (r,-0.4) and (-0.4,r), just past the view's outer corner.
     */
    fun drawMask(left: Float, right: Float) {
        initWidthAndHeight()
        maskBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ALPHA_8)
        val c = Canvas(maskBitmap!!)
        val paint = Paint()
        val path = Path()
        path.moveTo(left, left)
        path.lineTo(right, left)
        path.cubicTo(right, left, left, left, left, right)
        path.lineTo(left, left)
        c.drawPath(path, paint)
        val path1 = Path()
        path1.moveTo(screenWidth - left, left)
        path1.lineTo(screenWidth - left, right)
        path1.cubicTo(screenWidth - left, right, screenWidth - left, left, screenWidth - left - right, left)
        path1.lineTo(screenWidth - left - right, left)
        c.drawPath(path1, paint)
        val path2 = Path()
        path2.moveTo(left, screenHeight - left)
        path2.lineTo(left, screenHeight - right - left)
        path2.cubicTo(left, screenHeight - right - left, left, screenHeight - left, right, screenHeight - left)
        path2.lineTo(right, screenHeight - left)
        c.drawPath(path2, paint)
        val path3 = Path()
        path3.moveTo(screenWidth - left, screenHeight - left)
        path3.lineTo(screenWidth - left, screenHeight - right - left)
        path3.cubicTo(
            screenWidth - left,
            screenHeight - right - left,
            screenWidth - left,
            screenHeight - left,
            screenWidth - left - right,
            screenHeight - left
        )
        path3.lineTo(screenWidth - left - right, screenHeight - left)
        c.drawPath(path3, paint)
    }

    /**
     * Radius in pixels, obtained by passing the setting through DensityUtils.dipToPx.
     */
    open fun getCornerRadius(): Float {
        return DensityUtils.dipToPx(LauncherSettings.getInstance().overlays4RoundCornerMaskValue.toFloat()).toFloat()
    }

    /**
     * Frame thickness in pixels, converted the same way as the radius.
     */
    open fun getEdgeLightingSize(): Float {
        return DensityUtils.dipToPx(LauncherSettings.getInstance().overlays4EdgeLightingMaskWidth.toFloat()).toFloat()
    }

    fun getItemView(): Bitmap? {
        return bitmap
    }

    /**
     * A bitmap set here is drawn as it is until the next drawEdge replaces it.
     */
    fun setItemView(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun getMaskView(): Bitmap? {
        return maskBitmap
    }

    /**
     * A mask set here is drawn as it is until the next drawEdge replaces or clears it.
     */
    fun setMaskView(maskBitmap: Bitmap?) {
        this.maskBitmap = maskBitmap
    }

    fun getShaderColors(): IntArray {
        return colors
    }

    /**
     * Stores the given array itself; it takes effect at the next setGradient call, which comes
     * from the next changed animation step or size change.
     */
    fun setShaderColors(colors: IntArray) {
        this.colors = colors
    }

    /**
     * In portrait the gradient span matches reDraw, and in other orientations the two sizes are
     * swapped. Work is skipped while there is no frame bitmap or the view is fully transparent.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val gradientWidth: Int
        val measuredWidth: Int
        if (orientation == 1) {
            gradientWidth = LauncherHelper.getContentHeight(null)
            measuredWidth = LauncherHelper.getScreenHeight(null)
        } else {
            gradientWidth = LauncherHelper.getScreenHeight(null)
            measuredWidth = LauncherHelper.getContentHeight(null)
        }
        if (bitmap != null && this.alpha > 0f) {
            val sp = animator.animatedValue as Float
            // Rounded to three decimals so the shader is only rebuilt when the value really changes
            val factor: Float
            // toInt truncates toward zero, so 1.23456 becomes 1.234 and -0.0017 becomes -0.001.
            factor = (sp * 1000f).toInt().toFloat() / 1000f
            if (latestFactor != factor) {
                latestFactor = factor
                setGradient(gradientWidth.toFloat(), measuredWidth.toFloat(), factor)
                // Only the area given by the two LauncherHelper sizes is invalidated, not the
                // whole view.
                invalidate(0, 0, gradientWidth, measuredWidth)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only records the orientation; the bitmaps are rebuilt by onSizeChanged, not here.
        orientation = if (newConfig.orientation == 1) 1 else 2
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If the view is attached again, a later size change can redraw the frame, but the
        // gradient no longer moves.
        stopAnim()
        animator = null
        bitmap = null
        maskBitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        // The frame is drawn first so the black mask lands on top of it; both bitmaps are
        // alpha-only, so each paint supplies the colour.
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, shaderPaint) }
        maskBitmap?.let { canvas.drawBitmap(it, 0f, 0f, paint) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every size change rebuilds both bitmaps from scratch.
        reDraw()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE; after a cancel, start begins the sweep again
        // from -2.5.
        when (visibility) {
            0 -> animator?.start()
            4, 8 -> animator?.cancel()
        }
    }

    /**
     * Re-renders both bitmaps with the current radius and thickness settings and leaves the
     * gradient unchanged.
     */
    open fun roundCornerRadiusChanged() {
        drawEdge()
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        // A later non-zero alpha does not restart the animator; only the window becoming visible
        // again does that.
        if (alpha == 0f) {
            animator?.cancel()
        }
    }

    fun stopAnim() {
        // Also hides the view, so drawEdge's failure path leaves nothing on screen.
        visibility = GONE
        animator?.cancel()
    }
}
