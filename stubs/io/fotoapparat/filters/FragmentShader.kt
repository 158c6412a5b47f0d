// Stands in for the Fotoapparat fork's fragment shader sources (not served by any registry): one
// per preview effect, each a colour change of the camera's external texture. The effects the app
// also applies to pictures use k7.RenderScriptManager's colour matrices; the colour-vision ones
// use the Machado (2009) simulation matrices (the anomalies at 60 %); BINARIZATION thresholds the
// grey at the uniform thresh. The fork's own numbers are lost.
package io.fotoapparat.filters

object FragmentShader {
    private const val HEAD = """
#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES uTextureSampler;
uniform float thresh;
varying vec2 vTextureCoord;
void main() {
    vec4 color = texture2D(uTextureSampler, vTextureCoord);
    float grey = dot(color.rgb, vec3(0.299, 0.587, 0.114));
"""
    private const val TAIL = """
}
"""

    const val NORMAL = HEAD + "gl_FragColor = color;" + TAIL
    const val NEGATIVE = HEAD + "gl_FragColor = vec4(1.0 - color.rgb, color.a);" + TAIL
    const val MONOCHROME = HEAD + "gl_FragColor = vec4(vec3(grey), color.a);" + TAIL
    const val SEPIA = HEAD + "gl_FragColor = vec4(clamp(vec3(dot(color.rgb, vec3(0.393, 0.769, 0.189)), dot(color.rgb, vec3(0.349, 0.686, 0.168)), dot(color.rgb, vec3(0.272, 0.534, 0.131))), 0.0, 1.0), color.a);" + TAIL
    const val BRIGHT = HEAD + "gl_FragColor = vec4(clamp(color.rgb * 1.4, 0.0, 1.0), color.a);" + TAIL
    const val LIGHT = HEAD + "gl_FragColor = vec4(clamp(color.rgb + 50.0 / 255.0, 0.0, 1.0), color.a);" + TAIL
    const val CONTRAST = HEAD + "gl_FragColor = vec4(clamp((color.rgb - 0.4) * 2.1 + 0.4, 0.0, 1.0), color.a);" + TAIL
    const val BLACK_WHITE = HEAD + "gl_FragColor = vec4(vec3(clamp((grey - 0.45) * 10.0, 0.0, 1.0)), color.a);" + TAIL
    const val BINARIZATION = HEAD + "gl_FragColor = vec4(vec3(step(thresh, grey)), color.a);" + TAIL
    const val SATURATION = HEAD + "gl_FragColor = vec4(clamp(mix(vec3(grey), color.rgb, 2.0), 0.0, 1.0), color.a);" + TAIL
    const val VIBRANCE = HEAD + "float spread = max(color.r, max(color.g, color.b)) - min(color.r, min(color.g, color.b)); gl_FragColor = vec4(clamp(mix(vec3(grey), color.rgb, 1.0 + (1.0 - spread)), 0.0, 1.0), color.a);" + TAIL

    private const val PROTAN = "mat3(0.152286, 0.114503, -0.003882, 1.052583, 0.786281, -0.048116, -0.204868, 0.099216, 1.051998)"
    private const val DEUTAN = "mat3(0.367322, 0.280085, -0.011820, 0.860646, 0.672501, 0.042940, -0.227968, 0.047413, 0.968881)"
    private const val TRITAN = "mat3(1.255528, -0.078411, 0.004733, -0.076749, 0.930809, 0.691367, -0.178779, 0.147602, 0.303900)"

    const val PROTANOPIA = HEAD + "gl_FragColor = vec4(clamp(" + PROTAN + " * color.rgb, 0.0, 1.0), color.a);" + TAIL
    const val PROTANOMALY = HEAD + "gl_FragColor = vec4(clamp(mix(color.rgb, " + PROTAN + " * color.rgb, 0.6), 0.0, 1.0), color.a);" + TAIL
    const val DEUTERANOPIA = HEAD + "gl_FragColor = vec4(clamp(" + DEUTAN + " * color.rgb, 0.0, 1.0), color.a);" + TAIL
    const val DEUTERANOMALY = HEAD + "gl_FragColor = vec4(clamp(mix(color.rgb, " + DEUTAN + " * color.rgb, 0.6), 0.0, 1.0), color.a);" + TAIL
    const val TRITANOPIA = HEAD + "gl_FragColor = vec4(clamp(" + TRITAN + " * color.rgb, 0.0, 1.0), color.a);" + TAIL
    const val TRIANOMALY = HEAD + "gl_FragColor = vec4(clamp(mix(color.rgb, " + TRITAN + " * color.rgb, 0.6), 0.0, 1.0), color.a);" + TAIL
    const val ACHROMATOPSIA = HEAD + "gl_FragColor = vec4(vec3(grey), color.a);" + TAIL
    const val ACHROMATOMALY = HEAD + "gl_FragColor = vec4(mix(color.rgb, vec3(grey), 0.6), color.a);" + TAIL
}
