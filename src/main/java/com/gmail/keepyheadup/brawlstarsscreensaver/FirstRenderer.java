/*
 * Draws an animated OpenGL ES 2.0 scene for a GLSurfaceView: one of five modes each frame,
 * followed by a bottom control row and an optional settings overlay. The constructor works out
 * sprite widths from the display aspect ratio. onSurfaceCreated loads the textures and builds
 * every sprite object, and onSurfaceChanged sets the perspective projection. onDrawFrame clears
 * the screen, places the camera and light, then draws the selected mode. Animations follow
 * SystemClock.uptimeMillis modulo 10000, counted either from boot or from zerowanieczasu and
 * zerowanieczasu2, which modes 3 and 4 reset themselves. All other input arrives through the
 * public update and set methods, which store values for the next frame to read.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.view.Display;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders one of five animated modes picked by KtoryWygaszacz (1 to 5). The shared bottom controls
 * and the optional settings overlay are drawn on top. Any other KtoryWygaszacz value draws only the
 * shared controls. All state arrives through the public update and set methods.
 */
public class FirstRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "FirstRenderer";

    /**
     * Rotation multiplier for mode 1 and the value shown on its two-digit counter.
     * setSliderPrzesuniecie keeps it within 0 to 35, but updateSpeed writes any int unchecked.
     */
    public int Speed;
	/**
	 * Used by the constructor to reach the window manager, and by onSurfaceCreated as the source
	 * for every texture and sprite object.
	 */
	private final Context ActivityContext;
	public SurfaceTexture mSTexture;
	private boolean Choice2or3D;
	private boolean AparatOnOff;
	private boolean AparatUnlocked;
	private int Azimuth;
	private int PirackiOnOff;
	private boolean ButtonsOnOff;
	private float ButtonsX;
	/**
	 * Mode selector that onDrawFrame reads every frame. It starts at 0, so until
	 * updateKtoryWygaszacz is called no mode content is drawn.
	 */
	private int KtoryWygaszacz;
	private float Przesuniecie;
	private float RotVecPrzesuniecie;
	/**
	 * Fill offset of the mode 1 slider bar, kept in the open range (0, 1) by
	 * setSliderPrzesuniecie. The full bar is drawn at x = -1 + this value, so 0.25 shifts it 0.75
	 * to the left.
	 */
	private float SliderPrzesuniecie;
	/**
	 * One flag per mode, 1 to 5 in this order. A mode draws Select with SetZielonyVTpos when its
	 * own flag is true and with SetNiebieskiVTpos otherwise.
	 */
	private boolean BrawlLogoSet;
	private boolean BrawlDuchSet;
	private boolean BrawlStrefaSet;
	private boolean CzachaDymiSet;
	private boolean PucharkiSet;

	/**
	 * UstawieniaOpen decides whether the settings overlay is drawn at all. Each of the other three
	 * flags picks the On or the Off button sprite for its row.
	 */
	private boolean UstawieniaOpen;
	private boolean UstawieniaScreenSaverOn;
	private boolean UstawieniaOnlyWheCharOn;
	private boolean UstawieniaOFFifScreenTouched;

	/**
	 * Reference uptime for the timelines of modes 3 and 4, set by updateZerowanieCzasu. While it
	 * is still 0, elapsed time is plain uptime, so the first cycle starts at whatever phase uptime
	 * gives.
	 */
	long zerowanieczasu;

	/**
	 * Trophy count shown in mode 5, and the two speed digits shown in mode 1. The digits are
	 * derived from Speed in the same methods that store it.
	 */
	private int LiczbaPucharkow;
	private int LicznikDziesiatka;
	private int LicznikJednosc;

	/**
	 * Base-10 digits of LiczbaPucharkow, from units (PuchLicznikJednosc) up to ten-thousands
	 * (PuchLicznikKK), filled by updateLiczbaPucharkow.
	 */
	private int PuchLicznikK;
	private int PuchLicznikKK;
	private int PuchLicznikSetek;
	private int PuchLicznikDziesiatka;
	private int PuchLicznikJednosc;

	/**
	 * Perspective projection filled by onSurfaceChanged, which GLSurfaceView calls before the
	 * first onDrawFrame.
	 */
	private final float[] mProjectionMatrix = new float[16];
	private final float[] orthoProjectionMatrix = new float[16];
	/**
	 * Camera matrix rebuilt at the start of every frame with the eye at z = 1.5. Modes 4 and 5
	 * overwrite it with the eye at z = 2.0 for the rest of that frame.
	 */
	private final float[] viewMatrix = new float[16];
	private final float[] vPMatrix = new float[16];
	/**
	 * Single scratch model matrix shared by every draw call, wydychanaChmurka included. Each use
	 * starts with setIdentityM, because the previous sprite's transforms are still in it.
	 */
	private final float[] translateMatrix = new float[16];
	private final float[] sumaMatrix = new float[16];
	/**
	 * The light model matrix places the homogeneous origin below on a circle of radius 2 around
	 * (0, 0, -3), turning about the y axis. The world-space and eye-space results are recomputed
	 * every frame.
	 */
	private float[] mLightModelMatrix = new float[16];
    private final float[] mLightPosInWorldSpace= new float[4];
    private final float[] mLightPosInModelSpace = new float[] {0.0f, 0.0f, 0.0f, 1.0f};
    private final float[] mLightPosInEyeSpace = new float[4];
	/**
	 * updateData replaces this with the caller's own array, so later writes by the caller to that
	 * array are seen here without another call.
	 */
	private float[] mRotationMatrix = new float[16];

	/**
	 * onSurfaceCreated writes four entries. The other twelve keep the zeros Java gives a new float
	 * array.
	 */
	private float[] zblokadaMatrix = new float[16];
	private float[] ograniczonyMatrix = new float[16];

	float zerowanieZ = 0.0f;

    private int RotVecAzimuth=15;
	/**
	 * Values passed as the second argument of SliderLicznik.draw. They run from 10 to 24, apart
	 * from the digit values 0 to 9 that the counters pass to the same method.
	 */
	private int SliderTarczaVTpos=10;
	private int SliderListwaPustaVTpos=11;
	private int SliderListwaFullVTpos =12;
	private int SliderListwaMaskaVTpos =13;
	private int TapLeftVTpos =14;
	private int TapRightVTpos =15;
	private int UstawieniaVTpos =16;
	private int SetZielonyVTpos =17;
	private int SetNiebieskiVTpos =18;
	private int OnPrzyciskVTpos =19;
	private int OffPrzyciskVTpos =20;
	private int ListwaOnOffVTpos=21;
	private int OnlyWhenChargingNapisVTpos=22;
	private int ScreenSaverNapisVTpos=23;
	private int OFFifScreenTouchedVTpos=24;

    /**
     * Mode 3 cloud state: Skalowanie is the scale shared by all clouds, and Rozpychanie is how far
     * the copies are pushed apart.
     */
    private float Rozpychanie;
    private float Skalowanie;
    private float OsZF;
	/**
	 * Mode 4 puff pulse: ChmureczkiMaleja grows to 0.15, then ChmureczkiRosna grows to 0.15. A
	 * cloud of base size 0.6 therefore shrinks to 0.45 and returns to 0.6 every 600 ms.
	 */
	private float ChmureczkiMaleja;
	private float ChmureczkiRosna;
	/**
	 * Mode 2 ghost state: ZLewej and ZDolu move it from (-1, -1) to the centre, and ObrotDuch
	 * cancels a -30 degree tilt. SkalowanieDuch grows it, DuchGora and DuchDol bob it, and
	 * SkalowanieDuch2 shrinks it away.
	 */
	private float ZDolu;
	private float ZLewej;
	private float ObrotDuch;
	private float SkalowanieDuch;
	private float SkalowanieDuch2;
	private float DuchGora;
	private float DuchDol;

	/**
	 * ChmurkaSkalowanie is true while the mode 3 clouds grow and false while they shrink. Exactly
	 * one of the other two flags is true; it picks the one-group or three-group layout and swaps
	 * after each shrink.
	 */
	private boolean ChmurkaSkalowanie;
	private boolean AnimacjaJednaChmurka = true;
	private boolean AnimacjaTrzyChmurki = false;

	/**
	 * DuchAnimacja picks the fly-in from the corner (true) or growth in place (false).
	 * DuchPrzelacznikAnimacji lets that choice flip only once per 10-second pass.
	 */
	private boolean DuchAnimacja = true;
	private boolean DuchPrzelacznikAnimacji = true;

    /**
     * Mode 4 cycles Rozgladanie (eyes move) to Wdychanie (smoke builds in steps, then is exhaled)
     * to Mruganie (blink) and back. The RuchOczami offsets move the eye layer during the first
     * phase.
     */
    private boolean Rozgladanie = true;
	private float RuchOczamiL;
	private float RuchOczamiP;
	private float RuchOczamiG;
	private float RuchOczamiD;

	private boolean Wdychanie = false;
	private boolean Wydychanie;
	private boolean Mruganie;
	/**
	 * Counts mode 4 smoke steps: 0 to 5 are inhale steps and 6 is the exhale. Reaching 7 hands
	 * over to the blink, and that branch resets the count to 0.
	 */
	private int powtorka = 0;
	/**
	 * DymWypelnianie is the current smoke height, added to every smoke cloud's y.
	 * DymWypelnianieStan holds the height reached at the end of the previous step.
	 */
	private float DymWypelnianie;
	private float DymWypelnianieStan;
	private float PomniejszanieCzachy;
	private float PowiekszanieCzachy;
	private boolean MruganeXX;
	private boolean MruganeOO;

	/**
	 * Milliseconds since zerowanieczasu, modulo 10000, written by mode 4 each frame and read by
	 * wydychanaChmurka. That method therefore reflects this frame only when called after mode 4
	 * has computed it.
	 */
	private int CzasOdZera;
	/**
	 * Blink amounts in mode 4: closing grows MrugaZamykXX to 1 and opening grows MrugaOtwieXX to
	 * 1. The eye layer's vertical scale is 1 - MrugaZamykXX + MrugaOtwieXX.
	 */
	private float MrugaZamykXX;
	private float MrugaOtwieXX;

	/**
	 * Second reference uptime, used only for the puff pulse in the Wdychanie phase so that it runs
	 * apart from the step clock.
	 */
	private long zerowanieczasu2;

	/**
	 * Scale and rise of the three skull clouds of mode 3, each driven by its own window of plain
	 * uptime.
	 */
	private float SkalowanieCzachy;
	private float WznoszenieCzachy;
	private float SkalowanieCzachy2;
	private float WznoszenieCzachy2;
	private float SkalowanieCzachy3;
	private float WznoszenieCzachy3;

    /**
     * RGBA colours for the settings overlay: color1 for the first background panel drawn, color2
     * for the second.
     */
    float color1[] = { 0.03137254f, 0.12549019f, 0.29803922f, 1.0f };
    float color2[] = { 0.12156862f, 0.51372549f, 0.73725490f, 1.0f };

	/**
	 * Display width over height, set once in the constructor. onSurfaceChanged uses its own local
	 * ratio from the surface size and leaves this field alone.
	 */
	float ratio;

	/**
	 * Added to the y of the bottom-row sprites, lifting them 0.085 above where their y values
	 * alone would place them.
	 */
	private float MiejsceNaReklame = 0.085f;

	/**
	 * Placement shared by the five mode 1 layers so that they line up. x and y equal minus half of
	 * sz and w.
	 */
	public float Gf1x = -0.7f;
	public float Gf1y = -0.7f;
	public float Gf1sz = 1.4f;
	public float Gf1w = 1.4f;

	/**
	 * Four bands of height 0.155 each, stacked down from 1.0 to 0.38, each spanning the full 0 to
	 * 1 width.
	 */
	float Gf1VTx1 = 0f;
	float Gf1VTx2 = 1f;
	float Gf1VTy1 = 0.845f;
	float Gf1VTy2 = 1f;

	float Gf2VTx1 = 0f;
	float Gf2VTx2 = 1f;
	float Gf2VTy1 = 0.69f;
	float Gf2VTy2 = 0.845f;

	float Gf3VTx1 = 0f;
	float Gf3VTx2 = 1f;
	float Gf3VTy1 = 0.535f;
	float Gf3VTy2 = 0.69f;

	float Gf4VTx1 = 0f;
	float Gf4VTx2 = 1f;
	float Gf4VTy1 = 0.380f;
	float Gf4VTy2 = 0.535f;

	/**
	 * Same half-size pattern at smaller sizes: 0.8 for the ghost, 0.6 for the cloud and 0.3 for
	 * the skull cloud.
	 */
	public float BDx = -0.4f;
	public float BDy = -0.4f;
	public float BDsz = 0.8f;
	public float BDw = 0.8f;

	public float BCx = -0.3f;
	public float BCy = -0.3f;
	public float BCsz = 0.6f;
	public float BCw = 0.6f;

	float BCCx = -0.15f;
	float BCCy = -0.15f;
	float BCCsz = 0.3f;
	float BCCw = 0.3f;

    /**
     * For the bottom-row and settings sprites, x, y and sz are fixed here. Each w field stays 0
     * until the constructor multiplies a factor by the aspect ratio.
     */
    float SLx = -0.0345f;
    float SLy = 0f + MiejsceNaReklame;
    float SLsz = 0.069f;
    float SLw;

    float STx = -0.9675f;
    float STy = -0.9f + MiejsceNaReklame;
    float STsz = 0.235f;
    float STw;

    float SLPx = -0.740f;
    float SLPy = -0.865f + MiejsceNaReklame;
    float SLPsz = 1.0f;
    float SLPw;

    float SLFullx = -0.740f;
    float SLFully = -0.865f + MiejsceNaReklame;
    float SLFullsz = 1.0f;
    float SLFullw;

    float SLMx = -1.850f;
    float SLMy = -0.865f + MiejsceNaReklame;
    float SLMsz = 1.0f;
    float SLMw;

    float TLx = 0.325f;
    float TLy = -0.9f + MiejsceNaReklame;
    float TLsz = 0.30f;
    float TLw;

    float TRx = 0.635f;
    float TRy = -0.9f + MiejsceNaReklame;
    float TRsz = 0.30f;
    float TRw;

    float Ux = 0.552f;
    float Uy = 0.85f;
    float Usz = 0.396f;
    float Uw;

    float Sx = -0.198f;
    float Sy = 0.85f;
    float Ssz = 0.396f;
    float Sw;

    float SSNx = -0.254f;
    float SSNy = 0.8f;
    float SSNsz = 0.508f;
    float SSNw;

    float OWCNx = -0.407f;
    float OWCNy = 0.55f;
    float OWCNsz = 0.814f;
    float OWCNw;

    float OFFifSTx = -0.421f;
    float OFFifSTy = 0.27f;
    float OFFifSTsz = 0.842f;
    float OFFifSTw;

    float OnOFFifSTx = -0.44f;
    float OnOFFifSTy = 0.076f;
    float OnOFFifSTsz = 0.44f;
    float OnOFFifSTw;

    float OffOFFifSTx = 0f;
    float OffOFFifSTy = 0.076f;
    float OffOFFifSTsz = 0.44f;
    float OffOFFifSTw;

    float OnSSx = -0.44f;
    float OnSSy = 0.606f;
    float OnSSsz = 0.44f;
    float OnSSw;

    float OffSSx = 0f;
    float OffSSy = 0.606f;
    float OffSSsz = 0.44f;
    float OffSSw;

    float OnOWCx = -0.44f;
    float OnOWCy = 0.356f;
    float OnOWCsz = 0.44f;
    float OnOWCw;

    float OffOWCx = 0f;
    float OffOWCy = 0.356f;
    float OffOWCsz = 0.44f;
    float OffOWCw;

    float ListwaOnOffx = -0.411f;
    float ListwaOnOffy = 0f;
    float ListwaOnOffsz = 0.822f;
    float ListwaOnOffw;

    /**
     * The two panel backgrounds carry their own z values, -0.9 and -0.91, which go to the
     * UstawieniaTlo constructor in place of a texture.
     */
    float UstawieniaTlo1x = -0.8f;
    float UstawieniaTlo1y = 0.05f;
    float UstawieniaTlo1sz = 1.6f;
    float UstawieniaTlo1w;
    float UstawieniaTlo1z = -0.9f;

    float UstawieniaTlo2x = -0.77f;
    float UstawieniaTlo2y = 0.07f;
    float UstawieniaTlo2sz = 1.54f;
    float UstawieniaTlo2w;
    float UstawieniaTlo2z = -0.91f;

	/**
	 * These objects are null until onSurfaceCreated builds them. onDrawFrame relies on
	 * GLSurfaceView calling that method first.
	 */
	private Gamingowy BrawlGwiazda;
	private Gamingowy BrawlCzacha;
	private Gamingowy BrawlKolo;
	private Gamingowy BrawlOczy;
	private Gamingowy BrawlKrawedz;
	private Gamingowy BrawlDuch;
	private Chmura BrawlChmurka;
	private Chmura BrawlChmurkaCzaszka;
	private SliderLicznik SliderLicznikJednosc;
	private SliderLicznik SliderLicznikDycha;
	private SliderLicznik SliderTarcza;
	private SliderLicznik SliderListwaPusta;
	private SliderLicznik SliderListwaPelna;
    private SliderLicznik SliderListwaMaska;
	private SliderLicznik TapLeft;
	private SliderLicznik TapRight;
	private SliderLicznik Ustawienia;
    private SliderLicznik Select;
    private SliderLicznik ScreenSaverNapis;
    private SliderLicznik OnlyWhenChargingNapis;
    private SliderLicznik OnScreenSaver;
    private SliderLicznik OffScreenSaver;
    private SliderLicznik OnOnlyWCharging;
    private SliderLicznik OffOnlyWCharging;
	private SliderLicznik ListwaOnOff;
	private SliderLicznik OFFifScreenTouchedNapis;
	private SliderLicznik OnOFFifScreenTouched;
	private SliderLicznik OffOFFifScreenTouched;
	private UstawieniaTlo UstawieniaTlo1;
	private UstawieniaTlo UstawieniaTlo2;

	/**
	 * Square shared by every mode 4 skull layer, so the face and eye variants line up. The P
	 * fields below give the trophy the same square.
	 */
	private float CSx = -0.7f;
	private float CSy = -0.7f;
	private float CSsz = 1.4f;
	private float CSw = 1.4f;

	private Gamingowy CzachaSama;
	private Gamingowy CzachaSameOczy;
	private Gamingowy CzachaWycOO;
	private Gamingowy CzachaWycXX;
	private Gamingowy CzachaSameOczyXX;
	private Gamingowy Pucharek;

	private float Px = -0.7f;
	private float Py = -0.7f;
	private float Psz = 1.4f;
	private float Pw = 1.4f;

	/**
	 * Digit quad for mode 5. Cw follows the aspect ratio, like the bottom-row widths.
	 */
	private float Cx = -0.24f;
	private float Cy = -0.333f;
	private float Csz = 0.48f;
	private float Cw;

	private Cyfry Liczba;

	public FirstRenderer(final Context activityContext)
    {
		ActivityContext = activityContext;

		// Reads the display size once, before any GL call, because every width below must exist
		// before onSurfaceCreated passes it to a sprite constructor.
		WindowManager MenagerOkien = (WindowManager) ActivityContext.getSystemService(Context.WINDOW_SERVICE);
        Display CalyEkranDostepny = MenagerOkien.getDefaultDisplay();
        Point rozmiar = new Point();
        CalyEkranDostepny.getSize(rozmiar);
        // The float cast avoids integer division, which would give 0 for a portrait screen. For a
        // 1080 x 2160 display the ratio is 0.5, so SLw becomes 0.0405 and Uw becomes 0.1.
        ratio = (float)rozmiar.x / rozmiar.y;

        // Widths depend on the screen aspect ratio, so they are set once it is known
        SLw = 0.081f * ratio;
        STw = 0.264f * ratio;
        SLPw = 0.157f * ratio;
        SLFullw = 0.157f * ratio;
        SLMw = 0.157f * ratio;
        TLw = 0.279f * ratio;
        TRw = 0.279f * ratio;
        Uw = 0.10f * 2 * ratio;
        Sw = 0.10f * 2 * ratio;
        SSNw = 0.058f * ratio;
        OWCNw = 0.058f * ratio;
        OFFifSTw = 0.056f * 2 * ratio;
        OnOFFifSTw = 0.155f * 2 * ratio;
        OffOFFifSTw = 0.155f * 2 * ratio;
        OnSSw = 0.155f * 2 * ratio;
        OffSSw = 0.155f * 2 * ratio;
        OnOWCw = 0.155f * 2 * ratio;
        OffOWCw = 0.155f * 2 * ratio;
        ListwaOnOffw = 0.12f * 2 * ratio;
        UstawieniaTlo1w = 0.725f * 2 * ratio;
        UstawieniaTlo2w = 0.695f * 2 * ratio;
        Cw = 0.666f * ratio;
	}
	/**
	 * Runs on the GL thread each time a new EGL context is made. Every texture is loaded and every
	 * sprite field is overwritten with a new object here, so nothing from an earlier context is
	 * kept.
	 */
	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config)
    {
		// Transparent black background. Face culling and depth testing are on, so the small z
		// offsets used in onDrawFrame decide which layer wins where sprites overlap.
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);

		zblokadaMatrix[0] = 1.0f;
		zblokadaMatrix[4] = 0.0f;
		zblokadaMatrix[8] = 1.0f;
		zblokadaMatrix[12] = 1.0f;

		// All five logo textures use the Gf1 square, so their layers overlay exactly.
		final int brawlgwiazda = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlgwiazda);
        final int brawlczacha = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlczacha);
        final int brawlkolo = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlkolo);
        final int brawloczy = TextureHelper.loadTexture(ActivityContext, R.drawable.brawloczy);
        final int brawlkrawedz = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlkrawedz);

        BrawlGwiazda = new Gamingowy(ActivityContext, brawlgwiazda, Gf1x, Gf1y, Gf1sz, Gf1w);
		BrawlCzacha = new Gamingowy(ActivityContext, brawlczacha, Gf1x, Gf1y, Gf1sz, Gf1w);
        BrawlKolo = new Gamingowy(ActivityContext, brawlkolo, Gf1x, Gf1y, Gf1sz, Gf1w);
        BrawlOczy = new Gamingowy(ActivityContext, brawloczy, Gf1x, Gf1y, Gf1sz, Gf1w);
        BrawlKrawedz = new Gamingowy(ActivityContext, brawlkrawedz, Gf1x, Gf1y, Gf1sz, Gf1w);

		final int brawlduch = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlduch);
		BrawlDuch = new Gamingowy(ActivityContext, brawlduch, BDx, BDy, BDsz, BDw);

		final int brawlchmurka = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlchmurka);
		BrawlChmurka = new Chmura(ActivityContext, brawlchmurka, BCx, BCy, BCsz, BCw);

		final int brawlchmurkaczaszka = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlchmurkaczacha);
		BrawlChmurkaCzaszka = new Chmura(ActivityContext, brawlchmurkaczaszka, BCCx, BCCy, BCCsz, BCCw);

		// One texture is shared by the counter, slider, tap and settings-button sprites. They
		// differ only by placement and by the second argument later given to draw.
		final int brawlstarsslider = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlstarsslider);
        SliderLicznikJednosc = new SliderLicznik(ActivityContext, brawlstarsslider, SLx, SLy, SLsz, SLw);
		SliderLicznikDycha = new SliderLicznik(ActivityContext, brawlstarsslider, SLx, SLy, SLsz, SLw);

        SliderTarcza = new SliderLicznik(ActivityContext, brawlstarsslider, STx, STy, STsz, STw);

        SliderListwaPusta = new SliderLicznik(ActivityContext, brawlstarsslider, SLPx, SLPy, SLPsz, SLPw);
        SliderListwaPelna = new SliderLicznik(ActivityContext, brawlstarsslider, SLFullx, SLFully, SLFullsz, SLFullw);
        SliderListwaMaska = new SliderLicznik(ActivityContext, brawlstarsslider, SLMx, SLMy, SLMsz, SLMw);

        TapLeft = new SliderLicznik(ActivityContext, brawlstarsslider, TLx, TLy, TLsz, TLw);
        TapRight = new SliderLicznik(ActivityContext, brawlstarsslider, TRx, TRy, TRsz, TRw);

        Ustawienia = new SliderLicznik(ActivityContext, brawlstarsslider, Ux, Uy, Usz, Uw);

        // A second texture serves the Select marker and every settings row sprite.
        final int ustawienia = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlstarsustawienia);

        Select = new SliderLicznik(ActivityContext, ustawienia, Sx, Sy, Ssz, Sw);
        ScreenSaverNapis = new SliderLicznik(ActivityContext, ustawienia, SSNx, SSNy, SSNsz, SSNw);
        OnlyWhenChargingNapis = new SliderLicznik(ActivityContext, ustawienia, OWCNx, OWCNy, OWCNsz, OWCNw);
        OnScreenSaver = new SliderLicznik(ActivityContext, ustawienia, OnSSx, OnSSy, OnSSsz, OnSSw);
        OffScreenSaver = new SliderLicznik(ActivityContext, ustawienia, OffSSx, OffSSy, OffSSsz, OffSSw);
        OnOnlyWCharging = new SliderLicznik(ActivityContext, ustawienia, OnOWCx, OnOWCy, OnOWCsz, OnOWCw);
        OffOnlyWCharging = new SliderLicznik(ActivityContext, ustawienia, OffOWCx, OffOWCy, OffOWCsz, OffOWCw);
        ListwaOnOff = new SliderLicznik(ActivityContext, ustawienia, ListwaOnOffx, ListwaOnOffy, ListwaOnOffsz, ListwaOnOffw);
        OFFifScreenTouchedNapis = new SliderLicznik(ActivityContext, ustawienia, OFFifSTx, OFFifSTy, OFFifSTsz, OFFifSTw);
		OnOFFifScreenTouched = new SliderLicznik(ActivityContext, ustawienia, OnOFFifSTx, OnOFFifSTy, OnOFFifSTsz, OnOFFifSTw);
		OffOFFifScreenTouched = new SliderLicznik(ActivityContext, ustawienia, OffOFFifSTx, OffOFFifSTy, OffOFFifSTsz, OffOFFifSTw);

		// The panel backgrounds take no texture; their draw call later fills them with a colour
		// array.
		UstawieniaTlo1 = new UstawieniaTlo(ActivityContext, UstawieniaTlo1x, UstawieniaTlo1y, UstawieniaTlo1sz, UstawieniaTlo1w, UstawieniaTlo1z);
		UstawieniaTlo2 = new UstawieniaTlo(ActivityContext, UstawieniaTlo2x, UstawieniaTlo2y, UstawieniaTlo2sz, UstawieniaTlo2w, UstawieniaTlo2z);

		final int czachasama = TextureHelper.loadTexture(ActivityContext, R.drawable.czachasama);
		CzachaSama = new Gamingowy(ActivityContext, czachasama, CSx, CSy, CSsz, CSw);

		final int czachasameoczy = TextureHelper.loadTexture(ActivityContext, R.drawable.czachasameoczy);
		CzachaSameOczy = new Gamingowy(ActivityContext, czachasameoczy, CSx, CSy, CSsz, CSw);

		final int czachawycoo = TextureHelper.loadTexture(ActivityContext, R.drawable.czachawycoo);
		CzachaWycOO = new Gamingowy(ActivityContext, czachawycoo, CSx, CSy, CSsz, CSw);

		final int czachawycxx = TextureHelper.loadTexture(ActivityContext, R.drawable.czachawycxx);
		CzachaWycXX = new Gamingowy(ActivityContext, czachawycxx, CSx, CSy, CSsz, CSw);

		final int czachasameoczyxx = TextureHelper.loadTexture(ActivityContext, R.drawable.czachasameoczyxx);
		CzachaSameOczyXX = new Gamingowy(ActivityContext, czachasameoczyxx, CSx, CSy, CSsz, CSw);

		final int pucharek = TextureHelper.loadTexture(ActivityContext, R.drawable.pucharek);
		Pucharek = new Gamingowy(ActivityContext, pucharek, Px, Py, Psz, Pw);

		final int liczba = TextureHelper.loadTexture(ActivityContext, R.drawable.pucharkowliczba);
		Liczba = new Cyfry(ActivityContext, liczba, Cx, Cy, Csz, Cw);
	}
	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height)
    {
		// Maps the viewport to the new surface size. The frustum spans y from -1 to 1 and x from
		// minus to plus this surface's aspect ratio; for example, a 1080 x 1920 surface gives x
		// from -0.5625 to 0.5625.
		GLES20.glViewport(0, 0, width, height);

		final float ratio = (float) width / height;
		final float left = -ratio;
		final float right = ratio;
		final float bottom = -1.0f;
		final float top = 1.0f;
		// Near 1 and far 10 with the eye at z 1.5 keep world z from 0.5 down to -8.5 visible. All
		// sprites sit near z 0, inside that range.
		final float near = 1.0f;
		final float far = 10.0f;
		Matrix.frustumM(mProjectionMatrix, 0, left, right, bottom, top, near, far);
	}
	/**
	 * Draws one frame in a fixed order: light and camera, then the selected mode, then the shared
	 * controls and, if open, the settings overlay. The depth test, not only the draw order,
	 * decides what ends up in front.
	 */
	@Override
	public void onDrawFrame(GL10 unused)
	{
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		// t runs from 0 to 9999 and wraps every 10 seconds. The light and the mode 1 rotation use
		// it directly.
		int t = (int) (SystemClock.uptimeMillis() % 10000L);

        // Reset every frame because modes 4 and 5 move the camera. Without this reset, their z =
        // 2.0 eye would carry over into the other modes.
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0.0f, 1.5f, 0f, 0f, -5.0f, 0f, 1.0f, 0.0f);
		Matrix.setIdentityM(mLightModelMatrix, 0);
		Matrix.translateM(mLightModelMatrix, 0, 0.0f, 0.0f, -3.0f);
		// At 0.036 degrees per ms the light makes one full turn in 10000 ms, so the wrap of t back
		// to 0 causes no jump.
		Matrix.rotateM(mLightModelMatrix, 0, 0.036f * t, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(mLightModelMatrix, 0, 0.0f, 0.0f, 2.0f);
		Matrix.multiplyMV(mLightPosInWorldSpace, 0, mLightModelMatrix, 0, mLightPosInModelSpace, 0);
		// The light is computed into eye space with the z = 1.5 view, before modes 4 and 5 replace
		// viewMatrix later in this frame.
		Matrix.multiplyMV(mLightPosInEyeSpace, 0, viewMatrix, 0, mLightPosInWorldSpace, 0);

		if (KtoryWygaszacz == 1)
		{
			// Angle in degrees: Speed 1 gives one turn per 10 s, and Speed 10 gives ten. At the
			// wrap, t = 10000 would give 360 * Speed, a whole number of turns, so the star doesn't
			// jump.
			float interwal = t * Speed * 0.036f;
			Matrix.setIdentityM(translateMatrix, 0);
			Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
			// The negative angle about z turns the star clockwise as seen from the camera on the
			// positive z side.
			Matrix.rotateM(translateMatrix, 0, -interwal, 0.0f, 0.0f, 1.0f);
			BrawlGwiazda.draw(viewMatrix, mProjectionMatrix, translateMatrix);

			Matrix.setIdentityM(translateMatrix, 0);
			Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
			BrawlCzacha.draw(viewMatrix, mProjectionMatrix, translateMatrix);

			Matrix.setIdentityM(translateMatrix, 0);
			// Moved 0.001 toward the camera so the edge layer passes the depth test over the two
			// layers at z = 0.
			Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.001f);
			BrawlKrawedz.draw(viewMatrix, mProjectionMatrix, translateMatrix);

			Matrix.setIdentityM(translateMatrix, 0);
			Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);

			Matrix.setIdentityM(translateMatrix, 0);
			Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);

			// Marker showing whether mode 1 is the set one. Modes 2 to 5 end with the same
			// pattern, each using its own flag.
			if (BrawlLogoSet) {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
				Select.draw(translateMatrix, SetZielonyVTpos);
			}
			else {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
				Select.draw(translateMatrix, SetNiebieskiVTpos);
			}
		}

		if (KtoryWygaszacz == 1)
		{
			// Speed 10 to 99 shows two digits, for example 27 as 2 then 7. Any other value falls
			// to the else and shows only the units digit at a centred spot; this includes 100 or
			// more from updateSpeed.
			if (Speed > 9 && Speed < 100)
			{
				Matrix.setIdentityM(translateMatrix, 0);
				// The digits sit at z -0.01 and -0.02, behind the dial at z 0. The tens digit is
				// placed 0.0524 left of the units digit.
				Matrix.translateM(translateMatrix, 0, -0.8188f, -0.86597998f, -0.01f);
				SliderLicznikJednosc.draw(translateMatrix, LicznikJednosc);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, -0.8712f, -0.8695f, -0.02f);
				SliderLicznikDycha.draw(translateMatrix, LicznikDziesiatka);
			}
			else
			{
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, -0.846f, -0.8725f, -0.01f);
				SliderLicznikJednosc.draw(translateMatrix, LicznikJednosc);
			}

			Matrix.setIdentityM(translateMatrix, 0);
			Matrix.translateM(translateMatrix, 0, 0f, 0f, 0f);
			SliderTarcza.draw(translateMatrix, SliderTarczaVTpos);

			Matrix.setIdentityM(translateMatrix, 0);
			// The bar layers are stacked toward the camera: empty bar at 0.03, full bar at 0.02
			// and mask at 0.01.
			Matrix.translateM(translateMatrix, 0, 0f, -0f, 0.03f);
			SliderListwaPusta.draw(translateMatrix, SliderListwaPustaVTpos);

			Matrix.setIdentityM(translateMatrix, 0);
			// The full bar slides in from the left as the slider value grows. At 0.6 it sits 0.4
			// left of the other bar layers.
			Matrix.translateM(translateMatrix, 0, -1f + SliderPrzesuniecie , -0f, 0.02f);
			SliderListwaPelna.draw(translateMatrix, SliderListwaFullVTpos);

            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0f, -0f, 0.01f);
            SliderListwaMaska.draw(translateMatrix, SliderListwaMaskaVTpos);
		}

		if (KtoryWygaszacz == 2)
		{
			t = (int) (SystemClock.uptimeMillis() % 10000L);

			// Fly-in pass: from 0 to 1000 ms, ZLewej and ZDolu go from 0 to 1 and ObrotDuch from 0
			// to 30. The ghost moves from (-1, -1) to the centre, turns from -30 to 0 degrees and
			// grows from scale 0 to 1.
			if (DuchAnimacja)
			{
				if (t >= 0 && t <= 1000)
				{
					// Re-arms the one-time switch for the end of this pass, and clears the bob and
					// fade values left by the previous pass.
					DuchPrzelacznikAnimacji = true;
					ZLewej = 0.001f * t;
					ZDolu = 0.001f * t;
					ObrotDuch = t / 1000.0f * 30.0f;
					SkalowanieDuch = 0.001f * t;

					DuchGora = 0.0f;
					DuchDol = 0.0f;
					SkalowanieDuch2 = 0.0f;
				}
				else if (t >= 1000 && t <= 1500)
				{
					// Each 1000 ms from 1000 to 8000 is one bob: DuchGora rises to 0.05 over 500
					// ms, then DuchDol falls to -0.05. Their sum goes from 0 to 0.05 and back to
					// 0; at t = 1750 it is 0.05 - 0.025 = 0.025.
					DuchGora = 0.0001f * (t - 1000);
				}
				else if (t >= 1500 && t <= 2000)
				{
					DuchDol = -0.0001f * (t - 1500);
				}
				else if (t >= 2000 && t <= 2500)
				{
					// Clearing DuchDol lets the next rise start from 0. Otherwise each value keeps
					// whatever the last frame in its window wrote, so end values depend on frame
					// timing.
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 2000);
				}
				else if (t >= 2500 && t <= 3000)
				{
					DuchDol = -0.0001f * (t - 2500);
				}
				else if (t >= 3000 && t <= 3500)
				{
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 3000);
				}
				else if (t >= 3500 && t <= 4000)
				{
					DuchDol = -0.0001f * (t - 3500);
				}
				else if (t >= 4000 && t <= 4500)
				{
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 4000);
				}
				else if (t >= 4500 && t <= 5000)
				{
					DuchDol = -0.0001f * (t - 4500);
				}
				else if (t >= 5000 && t <= 5500)
				{
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 5000);
				}
				else if (t >= 5500 && t <= 6000)
				{
					DuchDol = -0.0001f * (t - 5500);
				}
				else if (t >= 6000 && t <= 6500)
				{
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 6000);
				}
				else if (t >= 6500 && t <= 7000)
				{
					DuchDol = -0.0001f * (t - 6500);
				}
				else if (t >= 7000 && t <= 7500)
				{
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 7000);
				}
				else if (t >= 7500 && t <= 8000)
				{
					DuchDol = -0.0001f * (t - 7500);
				}
				else if (t >= 8000 && t <= 9000)
				{
					// Fade-out: SkalowanieDuch2 goes from 0 to -1, so the total scale
					// SkalowanieDuch + SkalowanieDuch2 drops from about 1 to about 0 by t = 9000.
					SkalowanieDuch2 = -0.001f * (t - 8000);
				}
				else if (DuchPrzelacznikAnimacji) {
					DuchAnimacja = false;
					DuchPrzelacznikAnimacji = false;
				}
			}
			else
			{
				// Grow-in-place pass: position and angle are fixed at the centre, upright, and
				// only the scale rises from 0 to 1. The bob and fade windows repeat those of the
				// fly-in pass.
				if (t >= 0 && t <= 1000)
				{
					DuchPrzelacznikAnimacji = true;
					ZLewej = 1.0F;
					ZDolu = 1.0F;
					ObrotDuch = 30.0F;
					SkalowanieDuch = 0.001f * t;

                    DuchGora = 0.0f;
                    DuchDol = 0.0f;
                    SkalowanieDuch2 = 0.0f;
				}
				else if (t >= 1000 && t <= 1500)
				{
					DuchGora = 0.0001f * (t - 1000);
				}
				else if (t >= 1500 && t <= 2000)
				{
					DuchDol = -0.0001f * (t - 1500);
				}
				else if (t >= 2000 && t <= 2500)
				{
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 2000);
				}
				else if (t >= 2500 && t <= 3000)
				{
					DuchDol = -0.0001f * (t - 2500);
				}
				else if (t >= 3000 && t <= 3500)
				{
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 3000);
				}
				else if (t >= 3500 && t <= 4000)
				{
					DuchDol = -0.0001f * (t - 3500);
				}
				else if (t >= 4000 && t <= 4500)
				{
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 4000);
				}
				else if (t >= 4500 && t <= 5000)
				{
					DuchDol = -0.0001f * (t - 4500);
				}
				else if (t >= 5000 && t <= 5500)
				{
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 5000);
				}
				else if (t >= 5500 && t <= 6000)
				{
					DuchDol = -0.0001f * (t - 5500);
				}
				else if (t >= 6000 && t <= 6500)
				{
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 6000);
				}
				else if (t >= 6500 && t <= 7000)
				{
					DuchDol = -0.0001f * (t - 6500);
				}
				else if (t >= 7000 && t <= 7500)
				{
					DuchGora = 0.0f;
					DuchDol = 0.0f;
					DuchGora = 0.0001f * (t - 7000);
				}
				else if (t >= 7500 && t <= 8000)
				{
					DuchDol = -0.0001f * (t - 7500);
				}
				else if (t >= 8000 && t <= 9000)
				{
					SkalowanieDuch2 = -0.001f * (t - 8000);
				}
				else if (DuchPrzelacznikAnimacji) {
					DuchAnimacja = true;
					DuchPrzelacznikAnimacji = false;
				}
			}

			Matrix.setIdentityM(translateMatrix, 0);
			// Translate, then rotate about z, then scale: the ghost is scaled and turned about the
			// origin, where the BD square is centred, before it is moved.
			Matrix.translateM(translateMatrix, 0, -1f + ZLewej, -1f + ZDolu + DuchGora + DuchDol, 0f);
			Matrix.rotateM(translateMatrix, 0, -30f + ObrotDuch, 0f, 0f, 1f);
			Matrix.scaleM(translateMatrix, 0, SkalowanieDuch + SkalowanieDuch2, SkalowanieDuch + SkalowanieDuch2, 1f);
			BrawlDuch.draw(viewMatrix, mProjectionMatrix, translateMatrix);

			if (BrawlDuchSet)
			{
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
				Select.draw(translateMatrix, SetZielonyVTpos);
			}
			else {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
				Select.draw(translateMatrix, SetNiebieskiVTpos);
			}
		}

		if (KtoryWygaszacz == 3)
		{
			// The clouds run on time since zerowanieczasu, so each phase can restart its own
			// clock. The skull clouds below use plain uptime instead.
			final long czas = SystemClock.uptimeMillis();
			final long roznicaczasu = czas - zerowanieczasu;
			t = (int) (roznicaczasu % 10000L);

			// Growth phase: Skalowanie = 0.001 t and Rozpychanie = 0.0002 t, so t = 500 gives
			// scale 0.5 and a push of 0.1. The test reads last frame's Skalowanie, so growth ends
			// on the first frame after it passes 1.
			if (Skalowanie >= 0.0f && Skalowanie <= 1.0f && ChmurkaSkalowanie)
			{
				Skalowanie = 0.001F * t;
				Rozpychanie = 0.0002F * t;
			}
			else if (ChmurkaSkalowanie)
			{
				// End of growth: restarts the clock and switches to shrinking. This frame still
				// draws last frame's values.
				updateZerowanieCzasu();
				ChmurkaSkalowanie = false;
			}
			else if (t >= 0 && t < 1000)
			{
				// Shrink phase: the scale falls from 1 to 0 over 1000 ms, while Rozpychanie stays
				// at its last growth value of about 0.2.
				Skalowanie = 1.0F - t / 1000.0F;
			}
			else
			{
				// After the shrink, restarts the clock, returns to growth and swaps between the
				// one-group and three-group layouts.
				OsZF = 0.0F;
				updateZerowanieCzasu();
				ChmurkaSkalowanie = true;
				if (AnimacjaJednaChmurka)
				{
					AnimacjaJednaChmurka = false;
					AnimacjaTrzyChmurki = true;
				}
				else if (AnimacjaTrzyChmurki)
				{
					AnimacjaJednaChmurka = true;
					AnimacjaTrzyChmurki = false;
				}
			}

			if (AnimacjaJednaChmurka)
			{
				// Three copies pushed left, right and up from the centre by Rozpychanie.
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f - Rozpychanie, 0.0f, 0.0f);
				Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f + Rozpychanie, 0.0f, 0.0f);
				Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f + Rozpychanie, 0.0f);
				Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
			}

			if (AnimacjaTrzyChmurki)
			{
				// Two groups of three copies, around (-0.3, -0.1) and (0.4, 0), each spread the
				// same way as the single group.
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f - Rozpychanie - 0.3f, 0.0f - 0.1f, 0.0f);
				Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f + Rozpychanie - 0.3f, 0.0f - 0.1f, 0.0f);
				Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f - 0.3f, 0.0f + Rozpychanie - 0.1f, 0.0f);
				Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f - Rozpychanie + 0.4f, 0.0f, 0.0f);
				Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f + Rozpychanie + 0.4f, 0.0f, 0.0f);
				Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f + 0.4f, 0.0f + Rozpychanie, 0.0f);
				Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
			}

			// The skull clouds use plain uptime modulo 10000, so they keep their own 10 s rhythm
			// whatever the cloud phases do.
			t = (int) (czas % 10000L);

			// Each skull cloud grows from 0 to 1 and rises from 0 to 0.5 in its own 1000 ms
			// window, starting at 0, 4000 or 6000; t = 4500 gives the second one scale 0.5 and
			// rise 0.25. Outside its window its scale is 0 and its rise keeps its last value.
			if (t >= 0 && t <= 1000)
			{
				SkalowanieCzachy = 0.001F * t;
				WznoszenieCzachy = 0.0005F * t;
			}
			else
				{
				SkalowanieCzachy = 0.0f;
			}

			if (t >= 4000 && t <= 5000)
			{
				SkalowanieCzachy2 = 0.001F * (t - 4000);
				WznoszenieCzachy2 = 0.0005F * (t - 4000);
			}
			else
				{
				SkalowanieCzachy2 = 0.0f;
			}

			if (t >= 6000 && t <= 7000)
			{
				SkalowanieCzachy3 = 0.001F * (t - 6000);
				WznoszenieCzachy3 = 0.0005F * (t -6000);
			}
			else
				{
				SkalowanieCzachy3 = 0.0f;
			}

			Matrix.setIdentityM(translateMatrix, 0);
			// z = 0.003 puts the skull clouds just in front of the clouds at z 0.
			Matrix.translateM(translateMatrix, 0, 0.0f, WznoszenieCzachy, 0.003f);
			Matrix.scaleM(translateMatrix, 0, SkalowanieCzachy, SkalowanieCzachy, 1f);
			BrawlChmurkaCzaszka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

			Matrix.setIdentityM(translateMatrix, 0);
			Matrix.translateM(translateMatrix, 0, -0.3f, -0.2f + WznoszenieCzachy2, 0.003f);
			Matrix.scaleM(translateMatrix, 0, SkalowanieCzachy2, SkalowanieCzachy2, 1f);
			BrawlChmurkaCzaszka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

			Matrix.setIdentityM(translateMatrix, 0);
			Matrix.translateM(translateMatrix, 0, 0.3f, 0.1f + WznoszenieCzachy3, 0.003f);
			Matrix.scaleM(translateMatrix, 0, SkalowanieCzachy3, SkalowanieCzachy3, 1f);
			BrawlChmurkaCzaszka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

			if (BrawlStrefaSet)
			{
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
				Select.draw(translateMatrix, SetZielonyVTpos);
			}
			else {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
				Select.draw(translateMatrix, SetNiebieskiVTpos);
			}
		}

		if (KtoryWygaszacz == 4)
		{
			// Camera pulled back to z 2.0 for this mode, so the sprites look smaller than in modes
			// 1 to 3.
			Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, 2.0f, 0f, 0f, -5.0f, 0f, 1.0f, 0.0f);

			long czas = SystemClock.uptimeMillis();
			final long roznicaczasu = czas - zerowanieczasu;
			// Every phase of this mode measures from the last updateZerowanieCzasu call.
			// wydychanaChmurka reads the same value.
			CzasOdZera = (int) (roznicaczasu % 10000L);

			if (Rozgladanie)
			{
				// Look phase, 0 to 1500 ms: the eyes drift to (-0.06, -0.036) by 300 ms, hold,
				// then P and G add up to (0.12, 0.072) by 1000 ms, ending at (+0.06, +0.036). At
				// 800 ms the x offset is -0.06 + 0.06 = 0.
				if (Rozgladanie && CzasOdZera >= 0 && CzasOdZera < 300)
				{
					RuchOczamiL = -0.0002f * CzasOdZera;
					RuchOczamiD = -0.00012f * CzasOdZera;
				}
				else if (Rozgladanie && (CzasOdZera >= 600) && (CzasOdZera < 1000))
				{
					RuchOczamiP = +0.0003f * (CzasOdZera - 600);
					RuchOczamiG = +0.00018f * (CzasOdZera - 600);
				}
				else if (!Rozgladanie || (CzasOdZera >= 1000) && (CzasOdZera < 1200));
				else if (Rozgladanie && CzasOdZera >= 1500)
				{
					RuchOczamiL = 0;
					RuchOczamiP = 0;
					RuchOczamiD = 0;
					RuchOczamiG = 0;
					Rozgladanie = false;
					Wdychanie = true;
					updateZerowanieCzasu();
				}

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, 0f, 0f);
				Matrix.scaleM(translateMatrix, 0, 1f, 1f, 1f);
				CzachaSama.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f + RuchOczamiL + RuchOczamiP, 0f + RuchOczamiD + RuchOczamiG, 0.01f);
				Matrix.scaleM(translateMatrix, 0, 1f, 1f, 1f);
				CzachaSameOczy.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				// Clearing Mruganie here ends the blink phase that hands control back to this one.
				Mruganie = false;
			}
			else if (Wdychanie)
			{
				// Puff pulse on the second clock: shrink for 300 ms, grow back for 300 ms, then
				// reset both values and restart that clock.
				final long roznicaczasu2 = czas - zerowanieczasu2;
				t = (int) (roznicaczasu2 % 10000L);

				if (t >= 0 && t < 300)
				{
					ChmureczkiMaleja = 0.0005f * t;
				}
				else if (t >= 300 && t < 600)
				{
					ChmureczkiRosna = 0.0005f * (t - 300);
				}
				else if (t >= 600)
				{
					ChmureczkiMaleja = 0.0f;
					ChmureczkiRosna = 0.0f;
					updateZerowanieCzasu2();
				}

				// Inhale steps 0 to 5: in each 200 ms the smoke rises 0.00042 * 200 = 0.084 from
				// the stored level, so six steps reach about 0.5. The first frame at 200 ms or
				// later stores the level, counts the step and restarts the clock; if no frame
				// falls within 200 to 499 ms, the step waits until CzasOdZera wraps at 10000.
				if (powtorka <= 5)
				{
					if (CzasOdZera >= 0 && CzasOdZera < 200)
					{
						DymWypelnianie = DymWypelnianieStan + 0.00042f * CzasOdZera;
					} else if (CzasOdZera >= 200 && CzasOdZera < 500)
					{
						DymWypelnianieStan = DymWypelnianie;
						PowiekszanieCzachy = 0.0f;
						PomniejszanieCzachy = 0.0f;
						powtorka++;
						updateZerowanieCzasu();
					}

					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, 0f, 0f, 0f);
					Matrix.scaleM(translateMatrix, 0, 1f + PowiekszanieCzachy - PomniejszanieCzachy, 1f + PowiekszanieCzachy - PomniejszanieCzachy, 1f);
					CzachaWycOO.draw(viewMatrix, mProjectionMatrix, translateMatrix);
				} else if (powtorka == 6) {
					Wydychanie = true;
					if (CzasOdZera >= 0 && CzasOdZera < 5000)
					{
						DymWypelnianie = DymWypelnianieStan - 0.0001f * CzasOdZera;

						if (CzasOdZera < 500)
						{
							Matrix.setIdentityM(translateMatrix, 0);
							Matrix.translateM(translateMatrix, 0, -0.2f, -0.4f + DymWypelnianie - 0.32f, -0.002f);
							Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
							BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

							Matrix.setIdentityM(translateMatrix, 0);
							Matrix.translateM(translateMatrix, 0, 0f, -0.4f + DymWypelnianie - 0.32f, -0.002f);
							// The x and y terms have opposite signs here, so this cloud widens
							// while it flattens and the reverse, out of step with its neighbours.
							Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
							BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

							Matrix.setIdentityM(translateMatrix, 0);
							Matrix.translateM(translateMatrix, 0, 0.2f, -0.35f + DymWypelnianie - 0.32f, -0.002f);
							Matrix.scaleM(translateMatrix, 0, 0.5f - ChmureczkiMaleja + ChmureczkiRosna, 0.5f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
							BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

							Matrix.setIdentityM(translateMatrix, 0);
							Matrix.translateM(translateMatrix, 0, 0.358f, -0.32f + DymWypelnianie - 0.23f, -0.002f);
							Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
							BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
						}
						if (CzasOdZera < 2700)
						{
							Matrix.setIdentityM(translateMatrix, 0);
							Matrix.translateM(translateMatrix, 0, -0.2f, -0.4f + DymWypelnianie - 0.16f, -0.001f);
							Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
							BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

							Matrix.setIdentityM(translateMatrix, 0);
							Matrix.translateM(translateMatrix, 0, 0f, -0.4f + DymWypelnianie - 0.16f, -0.001f);
							Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
							BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

							Matrix.setIdentityM(translateMatrix, 0);
							Matrix.translateM(translateMatrix, 0, 0.2f, -0.35f + DymWypelnianie - 0.16f, -0.001f);
							Matrix.scaleM(translateMatrix, 0, 0.5f + ChmureczkiMaleja - ChmureczkiRosna, 0.5f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
							BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

							Matrix.setIdentityM(translateMatrix, 0);
							Matrix.translateM(translateMatrix, 0, 0.358f, -0.32f + DymWypelnianie - 0.07f, -0.001f);
							Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
							BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
						}
						if (CzasOdZera < 3200)
						{
							Matrix.setIdentityM(translateMatrix, 0);
							Matrix.translateM(translateMatrix, 0, 0.358f, -0.32f + DymWypelnianie, -0.002f);
							Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
							BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
						}
					} else {
						powtorka++;
						updateZerowanieCzasu();
					}

					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, 0f, 0f, 0f);
					Matrix.scaleM(translateMatrix, 0, 1f, 1f, 1f);
					CzachaWycXX.draw(viewMatrix, mProjectionMatrix, translateMatrix);
				} else {
					// Step 7: hands over to the blink phase and clears all smoke state. The three
					// base clouds below are still drawn this one time, at level 0.
					Mruganie = true;
					Wdychanie = false;
					Wydychanie = false;
					powtorka = 0;
					DymWypelnianie = 0.0f;
					DymWypelnianieStan = 0.0f;
				}

				// The three base clouds are drawn at every step. The blocks after them add a
				// fourth cloud from step 2, a second row from step 3 and a third row at step 5, so
				// the pile grows with the count; at step 6 the exhale branch draws those rows
				// instead.
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, -0.2f, -0.4f + DymWypelnianie, -0.002f);
				Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, -0.4f + DymWypelnianie, -0.002f);
				Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.2f, -0.35f + DymWypelnianie, -0.002f);
				Matrix.scaleM(translateMatrix, 0, 0.5f - ChmureczkiMaleja + ChmureczkiRosna, 0.5f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
				BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				if (powtorka >= 2 && powtorka < 6)
				{
					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, 0.358f, -0.32f + DymWypelnianie, -0.002f);
					Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
					BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
				}

				if (powtorka >= 3 && powtorka < 6)
				{
					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, -0.2f, -0.4f + DymWypelnianie - 0.16f, -0.001f);
					Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
					BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, 0f, -0.4f + DymWypelnianie - 0.16f, -0.001f);
					Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
					BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, 0.2f, -0.35f + DymWypelnianie - 0.16f, -0.001f);
					Matrix.scaleM(translateMatrix, 0, 0.5f + ChmureczkiMaleja - ChmureczkiRosna, 0.5f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
					BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, 0.365f, -0.33f + DymWypelnianie - 0.07f, -0.001f);
					Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
					BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
				}

				if (powtorka == 5)
				{
					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, -0.2f, -0.4f + DymWypelnianie - 0.32f, -0.002f);
					Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
					BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, 0f, -0.4f + DymWypelnianie - 0.32f, -0.002f);
					Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
					BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, 0.2f, -0.35f + DymWypelnianie - 0.32f, -0.002f);
					Matrix.scaleM(translateMatrix, 0, 0.5f - ChmureczkiMaleja + ChmureczkiRosna, 0.5f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
					BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, 0.358f, -0.32f + DymWypelnianie - 0.23f, -0.002f);
					Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna, 0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1f);
					BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
				}
			}

			if (Wydychanie)
			{
				// Each call starts one puff once CzasOdZera passes its last argument, and the puff
				// lives 1600 ms from then. Puffs start from 100 ms to 3700 ms, so the one started
				// at 3700 ms is still shrinking when the exhale ends at 5000 ms.
				if (CzasOdZera > 100)
				{
					// The arguments are x speed, y speed, growth rate and start time. The groups
					// that follow are sorted by x speed, and their first starts range from 100 ms
					// to 1300 ms.
					wydychanaChmurka(0.0001f, 0.0001f, 0.0003f, 100);
				}
				if (CzasOdZera > 200)
				{
					wydychanaChmurka(0.0001f, 0.0002f, 0.0003f, 200);
				}
				if (CzasOdZera > 400)
				{
					wydychanaChmurka(0.0001f, 0.0004f, 0.0003f, 400);
				}
				if (CzasOdZera > 500)
				{
					wydychanaChmurka(0.0001f, 0.0005f, 0.0003f, 500);
				}
				if (CzasOdZera > 600)
				{
					wydychanaChmurka(0.0001f, 0.0006f, 0.0003f, 600);
				}

				if (CzasOdZera > 200)
				{
					wydychanaChmurka(0.0002f, 0.0001f, 0.0003f, 200);
				}
				if (CzasOdZera > 300)
				{
					wydychanaChmurka(0.0002f, 0.0002f, 0.0003f, 300);
				}
				if (CzasOdZera > 400)
				{
					wydychanaChmurka(0.0002f, 0.0003f, 0.0003f, 400);
				}
				if (CzasOdZera > 500)
				{
					wydychanaChmurka(0.0002f, 0.0004f, 0.0003f, 500);
				}
				if (CzasOdZera > 600)
				{
					wydychanaChmurka(0.0002f, 0.0005f, 0.0003f, 600);
				}
				if (CzasOdZera > 700)
				{
					wydychanaChmurka(0.0002f, 0.0006f, 0.0003f, 700);
				}
				if (CzasOdZera > 800)
				{
					wydychanaChmurka(0.0002f, 0.0007f, 0.0003f, 800);
				}

				if (CzasOdZera > 400)
				{
					wydychanaChmurka(0.0003f, 0.0002f, 0.0003f, 400);
				}
				if (CzasOdZera > 500)
				{
					wydychanaChmurka(0.0003f, 0.0003f, 0.0003f, 500);
				}
				if (CzasOdZera > 600)
				{
					wydychanaChmurka(0.0003f, 0.0004f, 0.0003f, 600);
				}
				if (CzasOdZera > 700)
				{
					wydychanaChmurka(0.0003f, 0.0005f, 0.0003f, 700);
				}
				if (CzasOdZera > 800)
				{
					wydychanaChmurka(0.0003f, 0.0006f, 0.0003f, 800);
				}

				if (CzasOdZera > 500)
				{
					wydychanaChmurka(0.0004f, 0.0002f, 0.0003f, 500);
				}
				if (CzasOdZera > 600)
				{
					wydychanaChmurka(0.0004f, 0.0003f, 0.0003f, 600);
				}
				if (CzasOdZera > 700)
				{
					wydychanaChmurka(0.0004f, 0.0004f, 0.0003f, 700);
				}
				if (CzasOdZera > 800)
				{
					wydychanaChmurka(0.0004f, 0.0005f, 0.0003f, 800);
				}
				if (CzasOdZera > 900)
				{
					wydychanaChmurka(0.0004f, 0.0006f, 0.0003f, 900);
				}

				if (CzasOdZera > 500)
				{
					wydychanaChmurka(0.0005f, 0.0001f, 0.0003f, 500);
				}
				if (CzasOdZera > 600)
				{
					wydychanaChmurka(0.0005f, 0.0002f, 0.0003f, 600);
				}
				if (CzasOdZera > 700)
				{
					wydychanaChmurka(0.0005f, 0.0003f, 0.0003f, 700);
				}
				if (CzasOdZera > 800)
				{
					wydychanaChmurka(0.0005f, 0.0004f, 0.0003f, 800);
				}
				if (CzasOdZera > 900)
				{
					wydychanaChmurka(0.0005F, 0.0005F, 0.0003F, 900);
				}
				if (CzasOdZera > 1000)
				{
					wydychanaChmurka(0.0005F, 0.0006F, 0.0003F, 1000);
				}
				if (CzasOdZera > 1100)
				{
					wydychanaChmurka(0.0005F, 0.0007F, 0.0003F, 1100);
				}

				if (CzasOdZera > 600)
				{
					wydychanaChmurka(0.0006F, 0.0001F, 0.0003F, 600);
				}
				if (CzasOdZera > 700)
				{
					wydychanaChmurka(0.0006F, 0.0002F, 0.0003F, 700);
				}
				if (CzasOdZera > 800)
				{
					wydychanaChmurka(0.0006F, 0.0003F, 0.0003F, 800);
				}
				if (CzasOdZera > 900)
				{
					wydychanaChmurka(0.0006F, 0.0004F, 0.0003F, 900);
				}
				if (CzasOdZera > 1000)
				{
					wydychanaChmurka(0.0006F, 0.0005F, 0.0003F, 1000);
				}
				if (CzasOdZera > 1100)
				{
					wydychanaChmurka(0.0006F, 0.0006F, 0.0003F, 1100);
				}
				if (CzasOdZera > 1200)
				{
					wydychanaChmurka(0.0006F, 0.0007F, 0.0003F, 1200);
				}
				if (CzasOdZera > 1300)
				{
					wydychanaChmurka(0.0006F, 0.0008F, 0.0003F, 1300);
				}

				if (CzasOdZera > 800)
				{
					wydychanaChmurka(0.0007F, 0.0002F, 0.0003F, 800);
				}
				if (CzasOdZera > 900)
				{
					wydychanaChmurka(0.0007F, 0.0003F, 0.0003F, 900);
				}
				if (CzasOdZera > 1100)
				{
					wydychanaChmurka(0.0007F, 0.0005F, 0.0003F, 1100);
				}
				if (CzasOdZera > 1200)
				{
					wydychanaChmurka(0.0007F, 0.0006F, 0.0003F, 1200);
				}
				if (CzasOdZera > 1300)
				{
					wydychanaChmurka(0.0007F, 0.0007F, 0.0003F, 1300);
				}
				if (CzasOdZera > 1400)
				{
					wydychanaChmurka(0.0007F, 0.0008F, 0.0003F, 1400);
				}

				if (CzasOdZera > 1300)
				{
					wydychanaChmurka(0.0008F, 0.0006F, 0.0003F, 1300);
				}
				if (CzasOdZera > 1400)
				{
					wydychanaChmurka(0.0008F, 0.0007F, 0.0003F, 1400);
				}

				if (CzasOdZera > 2000)
				{
					// Single later puffs, starting from 2000 to 3700 ms, keep the stream going
					// after the grouped ones have faded.
					wydychanaChmurka(0.0001F, 0.0004F, 0.0003F, 2000);
				}

				if (CzasOdZera > 2200)
				{
					wydychanaChmurka(0.0005F, 0.0003F, 0.0003F, 2200);
				}

				if (CzasOdZera > 2400)
				{
					wydychanaChmurka(0.0006F, 0.0007F, 0.0003F, 2400);
				}

				if (CzasOdZera > 2800)
				{
					wydychanaChmurka(0.0002F, 0.0005F, 0.0003F, 2800);
				}

				if (CzasOdZera > 2700)
				{
					wydychanaChmurka(0.0004F, 0.0004F, 0.0003F, 2700);
				}

				if (CzasOdZera > 3000)
				{
					wydychanaChmurka(0.0005F, 0.0002F, 0.0003F, 3000);
				}

				if (CzasOdZera > 3300)
				{
					wydychanaChmurka(0.0008F, 0.0008F, 0.0003F, 3300);
				}

				if (CzasOdZera > 3550)
				{
					wydychanaChmurka(0.0003F, 0.0002F, 0.0003F, 3550);
				}

				if (CzasOdZera > 3700)
				{
					wydychanaChmurka(0.0002F, 0.0005F, 0.0003F, 3700);
				}
			}

			// Blink phase, 1000 ms long: the eye layer is drawn with last frame's values before
			// this frame's values are computed below, so the picture lags by one frame.
			if (Mruganie)
			{
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, 0f, 0f);
				Matrix.scaleM(translateMatrix, 0, 1f, 1f, 1f);
				CzachaSama.draw(viewMatrix, mProjectionMatrix, translateMatrix);

				if (MruganeXX)
				{
					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, 0f, 0f, 0.01F);
					Matrix.scaleM(translateMatrix, 0, 1f, 1f - MrugaZamykXX + MrugaOtwieXX, 1f);
					CzachaSameOczyXX.draw(viewMatrix, mProjectionMatrix, translateMatrix);
				}

				if (MruganeOO)
				{
					Matrix.setIdentityM(translateMatrix, 0);
					Matrix.translateM(translateMatrix, 0, 0f, 0f, 0.01f);
					Matrix.scaleM(translateMatrix, 0, 1f, 1f - MrugaZamykXX + MrugaOtwieXX, 1f);
					CzachaSameOczy.draw(viewMatrix, mProjectionMatrix, translateMatrix);
				}

				// Timeline: 0-200 ms the XX eyes close (scale 1 to 0), 200-400 ms they open,
				// 400-500 ms reset to 1, 500-700 ms close again, 700-900 ms switch to the OO eyes
				// and open, 900-1000 ms reset. At 300 ms the scale is about 1 - 1 + 0.5 = 0.5.
				if (CzasOdZera >= 0 && CzasOdZera < 1000)
				{
					if (CzasOdZera >= 0 && CzasOdZera < 200)
					{
						MruganeXX = true;
						MruganeOO = false;
						MrugaZamykXX = CzasOdZera *0.005f;
					} else if (CzasOdZera >= 200 && CzasOdZera < 400)
					{
						MrugaOtwieXX = (CzasOdZera - 200) *0.005f;
					} else if (CzasOdZera >= 500 && CzasOdZera < 700)
					{
						MrugaZamykXX = (CzasOdZera - 500) *0.005f;
					} else if (CzasOdZera >= 700 && CzasOdZera < 900)
					{
						MruganeXX = false;
						MruganeOO = true;
						MrugaOtwieXX = (CzasOdZera - 700) *0.005f;
					} else
					{
						MrugaZamykXX = 0.0f;
						MrugaOtwieXX = 0.0f;
					}
				} else {
					// After 1000 ms, restarts the clock and returns to the look phase. Mruganie
					// stays true until that phase's first frame clears it, and MruganeXX is set
					// ready for the next blink.
					updateZerowanieCzasu();
					Rozgladanie = true;
					MruganeOO = false;
					MruganeXX = true;
				}
			}

			if (CzachaDymiSet)
			{
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
				Select.draw(translateMatrix, SetZielonyVTpos);
			}
			else {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
				Select.draw(translateMatrix, SetNiebieskiVTpos);
			}
		}

		if (KtoryWygaszacz == 5)
		{
			Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, 2.0f, 0f, 0f, -5.0f, 0f, 1.0f, 0.0f);

			Matrix.setIdentityM(translateMatrix, 0);
			Matrix.translateM(translateMatrix, 0, 0f, 0f, 0f);
			Matrix.scaleM(translateMatrix, 0, 1f, 1f, 1f);
			Pucharek.draw(viewMatrix, mProjectionMatrix, translateMatrix);

			// Digits are 0.15 apart and centred on x = 0, so with n digits the units digit sits at
			// 0.075 (n - 1) and the rest step left. For 2048 the digits 2, 0, 4 and 8 sit at
			// -0.225, -0.075, 0.075 and 0.225.
			if (LiczbaPucharkow < 10)
			{
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikJednosc);
			} else if (LiczbaPucharkow >= 10 && LiczbaPucharkow < 100) {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.075f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikJednosc);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, -0.075f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikDziesiatka);
			} else if (LiczbaPucharkow >= 100 && LiczbaPucharkow < 1000) {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.15f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikJednosc);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikDziesiatka);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, -0.15f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikSetek);
			} else if (LiczbaPucharkow >= 1000 && LiczbaPucharkow < 10000)
			{
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.225f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikJednosc);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.075f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikDziesiatka);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, -0.075f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikSetek);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, -0.225f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikK);
			} else if (LiczbaPucharkow >= 10000)
			{
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.300f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikJednosc);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.15f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikDziesiatka);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikSetek);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, -0.15f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikK);

				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, -0.300f, -0.3f, 0f);
				Matrix.scaleM(translateMatrix, 0, 0.3f, 0.3f, 1f);
				Liczba.draw(translateMatrix, PuchLicznikKK);
			}

			if (PucharkiSet)
			{
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
				Select.draw(translateMatrix, SetZielonyVTpos);
			}
			else {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
				Select.draw(translateMatrix, SetNiebieskiVTpos);
			}
		}

		// Shared controls drawn every frame after the mode content, whatever KtoryWygaszacz holds.
		Matrix.setIdentityM(translateMatrix, 0);
		Matrix.translateM(translateMatrix, 0, 0f, 0f, 0f);
		TapLeft.draw(translateMatrix, TapLeftVTpos);

		Matrix.setIdentityM(translateMatrix, 0);
		Matrix.translateM(translateMatrix, 0, 0f, 0f, 0f);
        TapRight.draw(translateMatrix, TapRightVTpos);

		Matrix.setIdentityM(translateMatrix, 0);
		Matrix.translateM(translateMatrix, 0, 0f, 0f, 0f);
		Ustawienia.draw(translateMatrix, UstawieniaVTpos);

		// Overlay: two coloured panels, then three rows. Each row has a label, a bar moved to the
		// row's height (y 0.63, 0.38 and 0.1), and the On or the Off button for its flag.
		if (UstawieniaOpen)
        {
			UstawieniaTlo1.draw(color1);

            UstawieniaTlo2.draw(color2);

            Matrix.setIdentityM(translateMatrix, 0);
            // Labels and bars use z -0.12 and buttons -0.13, so the buttons sit 0.01 farther from
            // the camera.
            Matrix.translateM(translateMatrix, 0, 0f, 0f, -0.12f);
			ScreenSaverNapis.draw(translateMatrix, ScreenSaverNapisVTpos);

            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0f, 0.63F, -0.12f);
			// The single ListwaOnOff sprite is drawn three times, moved to each row by its y
			// translation.
			ListwaOnOff.draw(translateMatrix, ListwaOnOffVTpos);

            if (UstawieniaScreenSaverOn)
            {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, 0f, -0.13f);
				OnScreenSaver.draw(translateMatrix, OnPrzyciskVTpos);
            }
            else {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, 0f, -0.13f);
				OffScreenSaver.draw(translateMatrix, OffPrzyciskVTpos);
            }

            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0f, 0f, -0.12f);
			OnlyWhenChargingNapis.draw(translateMatrix, OnlyWhenChargingNapisVTpos);

            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0f, 0.38F, -0.12f);
			ListwaOnOff.draw(translateMatrix, ListwaOnOffVTpos);

			if (UstawieniaOnlyWheCharOn)
			{
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, 0f, -0.13f);
				OnOnlyWCharging.draw(translateMatrix, OnPrzyciskVTpos);
			}
			else {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, 0f, -0.13f);
				OffOnlyWCharging.draw(translateMatrix, OffPrzyciskVTpos);
			}

			Matrix.setIdentityM(translateMatrix, 0);
			Matrix.translateM(translateMatrix, 0, 0f, 0f, -0.12f);
			OFFifScreenTouchedNapis.draw(translateMatrix, OFFifScreenTouchedVTpos);

			Matrix.setIdentityM(translateMatrix, 0);
			Matrix.translateM(translateMatrix, 0, 0f, 0.1f, -0.12f);
			ListwaOnOff.draw(translateMatrix, ListwaOnOffVTpos);

			if (UstawieniaOFFifScreenTouched)
			{
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, 0f, -0.13f);
				OnOFFifScreenTouched.draw(translateMatrix, OnPrzyciskVTpos);
			}
			else {
				Matrix.setIdentityM(translateMatrix, 0);
				Matrix.translateM(translateMatrix, 0, 0f, 0f, -0.13f);
				OffOFFifScreenTouched.draw(translateMatrix, OffPrzyciskVTpos);
			}
        }
	}

    public void updateData(float[] arrays)
    {
        mRotationMatrix = arrays;
    }
    public void updateAzimuth(int azimuth)
    {
        Azimuth = azimuth;
    }
    public void updateChoice2or3D(boolean choice2or3D)
    {
		Choice2or3D = choice2or3D;
    }
	public void updateAparatOnOff(boolean aparatOnOff)
	{
		AparatOnOff = aparatOnOff;
	}
	public void updateAparatUnlocked(boolean aparatUnlocked)
	{
		AparatUnlocked = aparatUnlocked;
	}
	public void kompasPiracki(int pirackiOnOff)
	{
		PirackiOnOff = pirackiOnOff;
	}
	public void updateButtonsOnOff(boolean buttonsOnOff)
	{
		ButtonsOnOff = buttonsOnOff;
	}
	public void updateButtonsTranslate(float buttonsX)
	{
		ButtonsX = buttonsX;
	}
	/**
	 * Takes effect on the next frame. Each mode's flags keep their values while another mode is
	 * shown, so a mode resumes from them when it is selected again.
	 */
	public void updateKtoryWygaszacz(int ktoryWygaszacz)
	{
		KtoryWygaszacz = ktoryWygaszacz;
	}
	public void updatePrzesuniecie(float przesuniecie)
	{
		Przesuniecie = przesuniecie;
	}
    public void updateRotVecPrzesuniecie(float rotVecPrzesuniecie, int interwal)
    {
        RotVecPrzesuniecie = rotVecPrzesuniecie ;
        RotVecAzimuth = 10;
    }
    public float getSliderPrzesuniecie() { return SliderPrzesuniecie; }
    // Slider position in (0, 1) maps to a speed of 0..35
    public void setSliderPrzesuniecie(float set)
    {
        // Example: set 0.5 gives 0.5 / (1/35) = 17.5, cut to Speed 17, so units 7 and tens 1.
        // Values at or below 0, or NaN, change nothing; values of 1 or more set Speed to 35 but
        // leave SliderPrzesuniecie at its old value.
        if (set < 1.0F && set > 0.0f) {
            SliderPrzesuniecie = set;
			Speed = (int) (set / 0.028571429f);
            LicznikJednosc = Speed % 10;
            LicznikDziesiatka = Speed / 10;
        } if (set >= 1.0f) { Speed = 35; LicznikJednosc = Speed % 10; LicznikDziesiatka = Speed / 10; }
	}
	/**
	 * No range check here. The digit split expects 0 to 99: 123 gives units 3 and tens 12, and
	 * mode 1 then shows only the units digit.
	 */
	public void updateSpeed(int speed)
	{
        Speed = speed;
        LicznikJednosc = Speed % 10;
        LicznikDziesiatka = Speed / 10;
	}
	/**
	 * Each mode reads only its own flag, so any number of them may be true at once.
	 */
	public void updateWhichOneSet(boolean brawlLogoSet, boolean brawlDuchSet, boolean brawlStrefaSet, boolean czachaDymiSet, boolean pucharkiSet)
	{
		BrawlLogoSet = brawlLogoSet;
		BrawlDuchSet = brawlDuchSet;
		BrawlStrefaSet = brawlStrefaSet;
		CzachaDymiSet = czachaDymiSet;
		PucharkiSet = pucharkiSet;
	}
	/**
	 * Restarts the clock shared by modes 3 and 4. onDrawFrame calls it at each phase change; a
	 * call from outside restarts whichever phase is running.
	 */
	public void updateZerowanieCzasu()
	{
		zerowanieczasu = SystemClock.uptimeMillis();
	}
	public void updateUstawieniaOpen(boolean ustawieniaOpen)
	{
		UstawieniaOpen = ustawieniaOpen;
	}
	public void updateUstawieniaSSOnOff(boolean ustawieniaScreenSaverOn)
	{
		UstawieniaScreenSaverOn = ustawieniaScreenSaverOn;
	}
	public void updateUstawieniaOWCOnOff(boolean ustawieniaOnlyWheCharOn)
	{
		UstawieniaOnlyWheCharOn = ustawieniaOnlyWheCharOn;
	}
	public void updateUstawieniaOFFifScreenTouched(boolean ustawieniaOFFifScreenTouched) { UstawieniaOFFifScreenTouched = ustawieniaOFFifScreenTouched; }
	/**
	 * Example: 2048 gives units 8, tens 4, hundreds 0, thousands 2 and ten-thousands 0. A negative
	 * count yields negative digits, since Java's % keeps the sign of the dividend.
	 */
	public void updateLiczbaPucharkow(int liczbaPucharkow)
	{
		LiczbaPucharkow = liczbaPucharkow;
		PuchLicznikJednosc = LiczbaPucharkow % 10;
		PuchLicznikDziesiatka = (LiczbaPucharkow / 10) % 10;
		PuchLicznikSetek = (LiczbaPucharkow / 100) % 10;
		PuchLicznikK = (LiczbaPucharkow / 1000) % 10;
		PuchLicznikKK = (LiczbaPucharkow / 10000) % 10;
	}
	/**
	 * Restarts only the puff pulse clock of the mode 4 inhale phase.
	 */
	public void updateZerowanieCzasu2()
	{
		zerowanieczasu2 = SystemClock.uptimeMillis();
	}
	// Draws one exhaled cloud: it drifts and grows for 1000 ms after its start, then shrinks for 600 ms
	public void wydychanaChmurka(float szybkoscX, float szybkoscY, float rospX, int czas)
	{
		// delta is the time since this puff's start, negative before it begins. Exactly 0 or 1000
		// matches neither branch, so the puff is skipped on that frame.
		int delta = CzasOdZera - czas;
		if (delta>0 && delta<1000)
		{
			// Uses this frame's viewMatrix and mProjectionMatrix and overwrites translateMatrix,
			// so it belongs inside onDrawFrame after the camera is set. With (0.0001, 0.0002,
			// 0.0003, 200) at CzasOdZera 700, delta is 500, placing the puff at (0.35, -0.55) with
			// scale 0.35.
			Matrix.setIdentityM(translateMatrix, 0);
			Matrix.translateM(translateMatrix, 0, 0.0f + 0.3f + szybkoscX * delta, -0.45f - szybkoscY * delta, -0.002f);
            Matrix.scaleM(translateMatrix, 0, 0.2f + rospX * delta - 0.0f, 0.2f + rospX * delta - 0.0f, 1f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
		}
		else if (delta>1000 && delta<1600)
		{
			Matrix.setIdentityM(translateMatrix, 0);
			// The position freezes at its 1000 ms value and the scale shrinks 0.0008 per ms. With
			// rospX 0.0003 the scale starts from 0.5 and falls to 0.02 at 1600 ms.
			Matrix.translateM(translateMatrix, 0, 0.0f + 0.3f + szybkoscX * 1000, -0.45f - szybkoscY * 1000, -0.002f);
            Matrix.scaleM(translateMatrix, 0, 0.2f + rospX * 1000 - (delta - 1000) * 0.0008f, 0.2f + rospX * 1000 - (delta - 1000) * 0.0008f, 1f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
		}
	}
}
