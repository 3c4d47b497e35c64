/*
 * Context wrapper that carries its own theme and, when overrideConfiguration is set, its own
 * resources. getTheme builds the theme lazily and falls back to Theme_AppCompat_Light when no id
 * was given. setTheme reapplies only a changed id. Layout inflaters are cloned into this context
 * so inflated views use its theme, and every other system service comes from the base context.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.imx.mp3x2.R;

public class ThemedContext extends ContextWrapper {
	public LayoutInflater layoutInflater;
	public int themeResId;
	public Resources.Theme theme;
	public Configuration overrideConfiguration;
	public Resources overrideResources;

	public final void initTheme() {
		if (theme == null) {
			theme = getResources().newTheme();
			// The base context's theme is copied first so that applyStyle below overlays it rather
			// than starting empty.
			Resources.Theme baseTheme = getBaseContext().getTheme();
			if (baseTheme != null) {
				theme.setTo(baseTheme);
			}
		}
		// Runs even when the theme already exists, so setTheme layers each new style onto the
		// current one; force true lets it override copied values.
		theme.applyStyle(themeResId, true);
	}

	public ThemedContext() {
		// No base context is attached until attachBaseContext, so theme, resource and service
		// calls need one first.
		super(null);
	}

	public ThemedContext(Context base, int themeResId) {
		super(base);
		this.themeResId = themeResId;
	}

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

	@Override
	public AssetManager getAssets() {
		return getResources().getAssets();
	}

	@Override
	public Object getSystemService(String name) {
		if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
			if(layoutInflater == null) {
				layoutInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
			}
			return layoutInflater;
		}
		return getBaseContext().getSystemService(name);
	}

	@Override
	public Resources getResources() {
		if (overrideResources == null) {
			// The resources are cached on the first call, so overrideConfiguration must be set
			// before then to take effect.
			if (overrideConfiguration == null) {
				overrideResources = super.getResources();
			} else {
				Context context = createConfigurationContext(overrideConfiguration);
				overrideResources = context.getResources();
			}
		}
		return overrideResources;
	}

	@Override
	public Resources.Theme getTheme() {
		if (theme != null) {
			return theme;
		}
		if (themeResId == 0) {
			themeResId = R.style.Theme_AppCompat_Light;
		}
		initTheme();

		return theme;
	}

	@Override
	public void setTheme(int resId) {
		// Setting the id already in use does nothing.
		if (themeResId != resId) {
			themeResId = resId;
			initTheme();
		}
	}

}
