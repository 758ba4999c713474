precision mediump float;

uniform sampler2D u_Texture;

varying vec2 v_TexCoordinate;

void main()
{
    vec4 kolor = texture2D(u_Texture, v_TexCoordinate);
    // No blending is on, so clear texels are dropped to let the layers under them show.
    if (kolor.a < 0.5) discard;
    gl_FragColor = kolor;
}
