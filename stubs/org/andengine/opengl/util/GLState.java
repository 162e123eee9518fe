// Stand-in for AndEngine (not served here): the GL state handed to surface callbacks; no GL is used.
package org.andengine.opengl.util;

/**
 * Empty here, unlike AndEngine's GLState, which tracks GL state.
 */
public class GLState {
}
