// Stands in for the Fotoapparat fork's vertex shader source (not served by any registry): the
// full-screen quad of TextureDrawer, its texture coordinates turned by the camera's matrix.
package io.fotoapparat.filters

object VertexShader {
    const val DEFAULT = """
attribute vec4 aPosition;
attribute vec4 aTextureCoordinate;
uniform mat4 uTextureMatrix;
varying vec2 vTextureCoord;
void main() {
    vTextureCoord = (uTextureMatrix * aTextureCoordinate).xy;
    gl_Position = aPosition;
}
"""
}
