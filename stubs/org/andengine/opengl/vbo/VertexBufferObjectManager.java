/*
 * Stand-in for the 2D engine's vertex buffer manager (org.andengine); with nothing drawn it holds
 * nothing.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
