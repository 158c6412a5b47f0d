/*
 * Draws a camera frame held in an external OES texture onto a full-screen quad through a GL shader
 * program chosen by effect. init stores the texture id and builds the vertex buffer, and
 * drawTexture does nothing until it has run. Each drawTexture call rebuilds the program only when
 * the effect changes or none exists. It then binds the texture to unit 0, sets the shared
 * threshold, the transform matrix and the interleaved vertex pointers, and draws six vertices.
 * Every call needs a current GL context on the calling thread.
 */
package io.fotoapparat.filters.camerapreview

import android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES
import android.opengl.GLES20
import android.opengl.GLES20.*
import io.fotoapparat.filters.Effect
import io.fotoapparat.filters.Effect.*
import io.fotoapparat.filters.FragmentShader
import io.fotoapparat.filters.VertexShader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class TextureDrawer {

    /**
     * Stays null until init, and drawTexture skips drawing while it is null.
     */
    private var buffer: FloatBuffer? = null

    private var OESTextureId = -1

    private var aPositionLocation = -1
    private var aTextureCoordLocation = -1
    private var uTextureMatrixLocation = -1
    private var uTextureSamplerLocation = -1

    /**
     * Location of the "thresh" uniform. It is -1 when the linked shader lacks it, and GL silently
     * ignores uniform writes to -1.
     */
    private var threas = -1

    var effect: Effect = Effect.UNSPECIFIED
        private set

    /**
     * -1 means no program has been built yet. This forces the first applyEffect to build one even
     * when the requested effect equals the initial UNSPECIFIED.
     */
    var shaderProgram: Int = -1

    /**
     * Example: the first call with UNSPECIFIED matches this.effect, but shaderProgram is -1, so
     * the NORMAL shader is built.
     */
    private fun applyEffect(effect: Effect) {
        if (effect == this.effect && shaderProgram != -1) {
            return
        }
        when (effect) {
            NEGATIVE -> initProgram(FragmentShader.NEGATIVE)
            SEPIA -> initProgram(FragmentShader.SEPIA)
            BRIGHT -> initProgram(FragmentShader.BRIGHT)
            MONOCHROME -> initProgram(FragmentShader.MONOCHROME)
            CONTRAST -> initProgram(FragmentShader.CONTRAST)
            BLACK_WHITE -> initProgram(FragmentShader.BLACK_WHITE)
            BINARIZATION -> initProgram(FragmentShader.BINARIZATION)
            PROTANOPIA -> initProgram(FragmentShader.PROTANOPIA)
            SATURATION -> initProgram(FragmentShader.SATURATION)
            VIBRANCE -> initProgram(FragmentShader.VIBRANCE)
            LIGHT -> initProgram(FragmentShader.LIGHT)
            NORMAL -> initProgram(FragmentShader.NORMAL)
            UNSPECIFIED -> initProgram(FragmentShader.NORMAL)
            PROTANOMALY -> initProgram(FragmentShader.PROTANOMALY)
            DEUTERANOPIA -> initProgram(FragmentShader.DEUTERANOPIA)
            DEUTERANOMALY -> initProgram(FragmentShader.DEUTERANOMALY)
            TRITANOPIA -> initProgram(FragmentShader.TRITANOPIA)
            TRIANOMALY -> initProgram(FragmentShader.TRIANOMALY)
            ACHROMATOPSIA -> initProgram(FragmentShader.ACHROMATOPSIA)
            ACHROMATOMALY -> initProgram(FragmentShader.ACHROMATOMALY)
        }
        // Recorded only after initProgram returns, so a compile or link exception leaves the
        // previous effect stored.
        this.effect = effect
    }

    /**
     * Locations belong to one program, so they must be refreshed after every link.
     */
    private fun attachAttributes() {
        aPositionLocation = GLES20.glGetAttribLocation(shaderProgram, POSITION_ATTRIBUTE)
        aTextureCoordLocation = GLES20.glGetAttribLocation(shaderProgram, TEXTURE_COORD_ATTRIBUTE)
        uTextureMatrixLocation = GLES20.glGetUniformLocation(shaderProgram, TEXTURE_MATRIX_UNIFORM)
        uTextureSamplerLocation = GLES20.glGetUniformLocation(shaderProgram, TEXTURE_SAMPLER_UNIFORM)
        threas = GLES20.glGetUniformLocation(shaderProgram, THR_UNIFORM)
    }

    /**
     * 24 floats times 4 bytes gives a 96-byte native-order direct buffer, rewound to 0 so GL reads
     * from the first vertex.
     */
    private fun createBuffer(): FloatBuffer {
        return ByteBuffer
                .allocateDirect(vertexData.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertexData, 0, vertexData.size)
                .position(0) as FloatBuffer
    }

    private fun initProgram(fragmentSource: String) {
        val vertexShader = loadShader(GL_VERTEX_SHADER, VertexShader.DEFAULT)
        val fragmentShader = loadShader(GL_FRAGMENT_SHADER, fragmentSource)

        // Frees the previous program before its id is overwritten.
        glDeleteProgram(shaderProgram)
        try {
            shaderProgram = linkProgram(vertexShader, fragmentShader)
        } finally {
            glDeleteShader(vertexShader)
            glDeleteShader(fragmentShader)
        }

        attachAttributes()
    }

    private fun linkProgram(
            verShader: Int,
            fragShader: Int
    ): Int {
        val program = glCreateProgram()
        // A zero handle signals failure, and the current GL error code is appended to the message.
        if (program == 0) throw RuntimeException("Create Program Failed!" + glGetError())

        glAttachShader(program, verShader)
        glAttachShader(program, fragShader)
        glLinkProgram(program)

        val linkStatus = IntArray(1)
        glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0)
        if (linkStatus[0] != GL_TRUE) /* linked failed */ {
            val log = glGetProgramInfoLog(program)
            glDeleteProgram(program)
            throw RuntimeException("Could not link program: " + log)
        }

        // Makes the new program current. drawTexture never calls glUseProgram itself and relies on
        // this for its uniform and attribute calls.
        glUseProgram(program)
        return program
    }

    private fun loadShader(type: Int, shaderSource: String): Int {
        val shader = glCreateShader(type)
        if (shader == 0) throw RuntimeException("Create Shader Failed!" + glGetError())

        glShaderSource(shader, shaderSource)
        glCompileShader(shader)

        val compileStatus = IntArray(1)
        glGetShaderiv(shader, GL_COMPILE_STATUS, compileStatus, 0)
        // Zero means the compile failed, and the message carries the log and the full source.
        if (compileStatus[0] == 0) {
            val log = glGetShaderInfoLog(shader)
            glDeleteShader(shader)
            throw RuntimeException("Could not compile program: " + log + " | " + shaderSource)
        }

        return shader
    }

    fun drawTexture(transformMatrix: FloatArray, effect: Effect) {
        buffer?.let {
            applyEffect(effect)

            glActiveTexture(GL_TEXTURE0)
            glBindTexture(GL_TEXTURE_EXTERNAL_OES, OESTextureId)
            // Sampler unit 0 matches the GL_TEXTURE0 made active above.
            glUniform1i(uTextureSamplerLocation, 0)

            // threash is a companion value, so one setting applies to every instance.
            glUniform1f(threas, threash)

            glUniformMatrix4fv(uTextureMatrixLocation, 1, false, transformMatrix, 0)

            // Stride 16 bytes is one X, Y, U, V vertex, and offset 0 reads X and Y.
            it.position(0)
            glEnableVertexAttribArray(aPositionLocation)
            glVertexAttribPointer(aPositionLocation, 2, GL_FLOAT, false, 4 * 4, it)

            // Offset 2 floats starts at U and V within each vertex.
            it.position(2)
            glEnableVertexAttribArray(aTextureCoordLocation)
            glVertexAttribPointer(aTextureCoordLocation, 2, GL_FLOAT, false, 4 * 4, it)

            // Six vertices form the two triangles in vertexData, covering the whole clip space.
            glDrawArrays(GL_TRIANGLES, 0, 6)
        }
    }

    fun init(oesTextureId: Int) {
        OESTextureId = oesTextureId
        buffer = createBuffer()
    }

    companion object {
        private const val POSITION_ATTRIBUTE = "aPosition"
        private const val TEXTURE_COORD_ATTRIBUTE = "aTextureCoordinate"
        private const val TEXTURE_MATRIX_UNIFORM = "uTextureMatrix"
        private const val TEXTURE_SAMPLER_UNIFORM = "uTextureSampler"
        private const val THR_UNIFORM = "thresh"

        var threash: Float = 0.5f

        /**
         * The corner (-1,-1) maps to texture (0,0) and (1,1) maps to (1,1), so the transform
         * matrix supplies any flip or rotation.
         */
        private val vertexData = floatArrayOf(
                // X, Y, U, V
                1.0f, 1.0f, 1.0f, 1.0f,
                -1.0f, 1.0f, 0.0f, 1.0f,
                -1.0f, -1.0f, 0.0f, 0.0f,

                1.0f, 1.0f, 1.0f, 1.0f,
                -1.0f, -1.0f, 0.0f, 0.0f,
                1.0f, -1.0f, 1.0f, 0.0f
        )

        /**
         * Returns a new external texture with nearest minification, linear magnification and edge
         * clamping. It unbinds the texture before returning.
         */
        fun createOESTextureObject(): Int {
            val textures = IntArray(1)
            glGenTextures(1, textures, 0)
            glBindTexture(GL_TEXTURE_EXTERNAL_OES, textures[0])
            glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_NEAREST.toFloat())
            glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR.toFloat())
            glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE.toFloat())
            glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE.toFloat())
            glBindTexture(GL_TEXTURE_EXTERNAL_OES, 0)
            return textures[0]
        }
    }
}
