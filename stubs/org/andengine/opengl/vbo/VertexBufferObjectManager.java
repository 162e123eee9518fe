// Stand-in for AndEngine (not served here): vertex buffers are not kept, as nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
