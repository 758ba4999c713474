precision mediump float;

uniform vec4 a_Color;

void main()
{
    gl_FragColor = a_Color;
}
