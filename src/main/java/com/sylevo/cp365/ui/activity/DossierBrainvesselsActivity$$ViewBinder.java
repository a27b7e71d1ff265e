/*
 * Connects the views of the blood-vessel dossier screen to the fields and click handlers of
 * DossierBrainvesselsActivity, on top of whatever the base activity binder connects. bind looks up
 * each view by resource id in the given source, casts it to the type its field declares, stores it
 * on the target and, where a handler method exists, installs a debounced click listener that calls
 * it. Six upload slots are each bound three times, as an image, a container and a delete icon; the
 * three arrays share one index order. unbind undoes only the field assignments, after the base
 * class has undone its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter is bounded by the activity, so a subclass of DossierBrainvesselsActivity can
 * be bound with this same binder and still receive every field below.
 */
public class DossierBrainvesselsActivity$$ViewBinder<T extends DossierBrainvesselsActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
   * description names the field or method in that exception's message, so a layout that lacks any
   * of these ids fails here rather than later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared by BaseActivity are already set before any
    // listener below can fire.
    super.bind(finder, target, source);

    // One local is reused for every view that needs both a field and a listener, so the listener
    // goes onto the same instance that was just stored.
    View view;
    view = finder.findRequiredView(source, R.id.brainvessels_time_tv, "field 'timeTv' and method 'jumpToSelectTime'");
    // castView only changes the static type; the listener on the next line still goes on the
    // uncast view held in the local.
    target.timeTv = finder.castView(view, R.id.brainvessels_time_tv, "field 'timeTv'");
    // DebouncingOnClickListener drops further clicks that arrive before the next main-thread
    // frame, so a quick double tap opens the time picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToSelectTime();
      }
    });
    // Fields bound without a handler are found and cast in a single nested call, with no local
    // kept.
    target.heartRateEt = finder.castView(finder.findRequiredView(source, R.id.brainvessels_heartrate_et, "field 'heartRateEt'"), R.id.brainvessels_heartrate_et, "field 'heartRateEt'");
    view = finder.findRequiredView(source, R.id.brainvessels_bloodpressure_tv, "field 'bloodPressureTv' and method 'jumpToSelectBloodPressure'");
    target.bloodPressureTv = finder.castView(view, R.id.brainvessels_bloodpressure_tv, "field 'bloodPressureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToSelectBloodPressure();
      }
    });
    // The four fields that follow (blood sugar through LDL) use the same one-step pattern, each
    // tied to its own id.
    target.bloodSugarEt = finder.castView(finder.findRequiredView(source, R.id.brainvessels_bloodsugar_et, "field 'bloodSugarEt'"), R.id.brainvessels_bloodsugar_et, "field 'bloodSugarEt'");
    target.cholEt = finder.castView(finder.findRequiredView(source, R.id.brainvessels_cholesterol_et, "field 'cholEt'"), R.id.brainvessels_cholesterol_et, "field 'cholEt'");
    target.tgEt = finder.castView(finder.findRequiredView(source, R.id.brainvessels_tg_et, "field 'tgEt'"), R.id.brainvessels_tg_et, "field 'tgEt'");
    target.hdlEt = finder.castView(finder.findRequiredView(source, R.id.brainvessels_hdl_et, "field 'hdlEt'"), R.id.brainvessels_hdl_et, "field 'hdlEt'");
    target.ldlEt = finder.castView(finder.findRequiredView(source, R.id.brainvessels_ldl_et, "field 'ldlEt'"), R.id.brainvessels_ldl_et, "field 'ldlEt'");
    // The medicine text view is both a field and a click target that calls
    // jumpToWriteCureMedicine.
    view = finder.findRequiredView(source, R.id.brainvessels_curemedicine_tv, "field 'cureMedicineTv' and method 'jumpToWriteCureMedicine'");
    target.cureMedicineTv = finder.castView(view, R.id.brainvessels_curemedicine_tv, "field 'cureMedicineTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToWriteCureMedicine();
      }
    });
    target.uploadStrTv = finder.castView(finder.findRequiredView(source, R.id.brainvessels_upload_tv, "field 'uploadStrTv'"), R.id.brainvessels_upload_tv, "field 'uploadStrTv'");
    // The click target here is a RelativeLayout, so a tap anywhere in that row, including on the
    // message count inside it, calls jumpToDoctorMessage.
    view = finder.findRequiredView(source, R.id.brainvessels_doctor_rl, "field 'doctorMessageRl' and method 'jumpToDoctorMessage'");
    target.doctorMessageRl = finder.castView(view, R.id.brainvessels_doctor_rl, "field 'doctorMessageRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToDoctorMessage();
      }
    });
    target.doctorMessageNumTv = finder.castView(finder.findRequiredView(source, R.id.brainvessels_doctor_messagenum_tv, "field 'doctorMessageNumTv'"), R.id.brainvessels_doctor_messagenum_tv, "field 'doctorMessageNumTv'");
    // These four layout containers are bound only as fields, with no listener attached.
    target.lineLl = finder.castView(finder.findRequiredView(source, R.id.brainvessels_heartrate_line_ll, "field 'lineLl'"), R.id.brainvessels_heartrate_line_ll, "field 'lineLl'");
    target.heartRateLl = finder.castView(finder.findRequiredView(source, R.id.brainvessels_heartrate_ll, "field 'heartRateLl'"), R.id.brainvessels_heartrate_ll, "field 'heartRateLl'");
    target.bloodpressureLl = finder.castView(finder.findRequiredView(source, R.id.brainvessels_bloodpressure_ll, "field 'bloodpressureLl'"), R.id.brainvessels_bloodpressure_ll, "field 'bloodpressureLl'");
    target.BloodpressureLineLl = finder.castView(finder.findRequiredView(source, R.id.line_bloodpressure, "field 'BloodpressureLineLl'"), R.id.line_bloodpressure, "field 'BloodpressureLineLl'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.brainvessels_title_tv, "field 'titleTv'"), R.id.brainvessels_title_tv, "field 'titleTv'");
    // The two upload rows are plain fields; the per-slot views inside them are bound by the arrays
    // at the end.
    target.upLoadLl1 = finder.castView(finder.findRequiredView(source, R.id.upload_ll1, "field 'upLoadLl1'"), R.id.upload_ll1, "field 'upLoadLl1'");
    target.upLoadLl2 = finder.castView(finder.findRequiredView(source, R.id.upload_ll2, "field 'upLoadLl2'"), R.id.upload_ll2, "field 'upLoadLl2'");
    // The history view gets a listener but no field, so the activity holds no reference to it.
    view = finder.findRequiredView(source, R.id.brainvessels_history_tv, "method 'jumpToHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToHistory();
      }
    });
    // castParam casts the clicked view to ImageView before the call, so one delePic1 method serves
    // all six delete icons and has to work out the slot from the view it receives.
    view = finder.findRequiredView(source, R.id.delete_img1, "method 'delePic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delePic1(finder.<ImageView>castParam(p0, "doClick", 0, "delePic1", 0));
      }
    });
    // Same delePic1 handler as above, for the second delete icon.
    view = finder.findRequiredView(source, R.id.delete_img2, "method 'delePic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delePic1(finder.<ImageView>castParam(p0, "doClick", 0, "delePic1", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.delete_img3, "method 'delePic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delePic1(finder.<ImageView>castParam(p0, "doClick", 0, "delePic1", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.delete_img4, "method 'delePic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delePic1(finder.<ImageView>castParam(p0, "doClick", 0, "delePic1", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.delete_img5, "method 'delePic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delePic1(finder.<ImageView>castParam(p0, "doClick", 0, "delePic1", 0));
      }
    });
    // Sixth and last delete icon, with the same handler.
    view = finder.findRequiredView(source, R.id.delete_img6, "method 'delePic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delePic1(finder.<ImageView>castParam(p0, "doClick", 0, "delePic1", 0));
      }
    });
    // All six upload images call choosePic with the tapped ImageView, in the same way the delete
    // icons call delePic1.
    view = finder.findRequiredView(source, R.id.upload_img1, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePic(finder.<ImageView>castParam(p0, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img2, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePic(finder.<ImageView>castParam(p0, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img3, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePic(finder.<ImageView>castParam(p0, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img4, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePic(finder.<ImageView>castParam(p0, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img5, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePic(finder.<ImageView>castParam(p0, "doClick", 0, "choosePic", 0));
      }
    });
    // Sixth and last upload image, with the same handler.
    view = finder.findRequiredView(source, R.id.upload_img6, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePic(finder.<ImageView>castParam(p0, "doClick", 0, "choosePic", 0));
      }
    });
    // savePic takes no argument, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.upload_save_btn, "method 'savePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.savePic();
      }
    });
    // The array index follows the id suffix: index 0 is upload_img1 and index 5 is upload_img6.
    // These are the same ids the choosePic listeners were attached to, so a handler can look up
    // the view it receives in this array to find the slot number, for example index 2 for
    // upload_img3.
    target.mImageViewList = Finder.arrayOf(finder.<ImageView>findRequiredView(source, R.id.upload_img1, "field 'mImageViewList'"), finder.<ImageView>findRequiredView(source, R.id.upload_img2, "field 'mImageViewList'"), finder.<ImageView>findRequiredView(source, R.id.upload_img3, "field 'mImageViewList'"), finder.<ImageView>findRequiredView(source, R.id.upload_img4, "field 'mImageViewList'"), finder.<ImageView>findRequiredView(source, R.id.upload_img5, "field 'mImageViewList'"), finder.<ImageView>findRequiredView(source, R.id.upload_img6, "field 'mImageViewList'"));
    // The containers keep the same index order as mImageViewList, so index i in each array refers
    // to the same upload slot.
    target.mRelativeLayoutList = Finder.arrayOf(finder.<RelativeLayout>findRequiredView(source, R.id.upload_rl1, "field 'mRelativeLayoutList'"), finder.<RelativeLayout>findRequiredView(source, R.id.upload_rl2, "field 'mRelativeLayoutList'"), finder.<RelativeLayout>findRequiredView(source, R.id.upload_rl3, "field 'mRelativeLayoutList'"), finder.<RelativeLayout>findRequiredView(source, R.id.upload_rl4, "field 'mRelativeLayoutList'"), finder.<RelativeLayout>findRequiredView(source, R.id.upload_rl5, "field 'mRelativeLayoutList'"), finder.<RelativeLayout>findRequiredView(source, R.id.upload_rl6, "field 'mRelativeLayoutList'"));
    // The delete icons keep that order too, so the view passed to delePic1 can be matched here to
    // find the slot whose image to clear.
    target.mImageViewDeleteList = Finder.arrayOf(finder.<ImageView>findRequiredView(source, R.id.delete_img1, "field 'mImageViewDeleteList'"), finder.<ImageView>findRequiredView(source, R.id.delete_img2, "field 'mImageViewDeleteList'"), finder.<ImageView>findRequiredView(source, R.id.delete_img3, "field 'mImageViewDeleteList'"), finder.<ImageView>findRequiredView(source, R.id.delete_img4, "field 'mImageViewDeleteList'"), finder.<ImageView>findRequiredView(source, R.id.delete_img5, "field 'mImageViewDeleteList'"), finder.<ImageView>findRequiredView(source, R.id.delete_img6, "field 'mImageViewDeleteList'"));
  }

  /**
   * This undoes the field assignments of bind for the given target; the click listeners set in
   * bind are not touched here.
   */
  @Override public void unbind(T target) {
    // The base class clears its own fields first, in the same order bind used.
    super.unbind(target);

    // Each field set in bind is reset to null, so the activity no longer holds those views after
    // unbinding.
    target.timeTv = null;
    target.heartRateEt = null;
    target.bloodPressureTv = null;
    target.bloodSugarEt = null;
    target.cholEt = null;
    target.tgEt = null;
    target.hdlEt = null;
    target.ldlEt = null;
    target.cureMedicineTv = null;
    target.uploadStrTv = null;
    target.doctorMessageRl = null;
    target.doctorMessageNumTv = null;
    target.lineLl = null;
    target.heartRateLl = null;
    target.bloodpressureLl = null;
    target.BloodpressureLineLl = null;
    target.titleTv = null;
    target.upLoadLl1 = null;
    target.upLoadLl2 = null;
    // The three slot arrays are dropped as whole arrays, which leaves no per-slot reference
    // behind.
    target.mImageViewList = null;
    target.mRelativeLayoutList = null;
    target.mImageViewDeleteList = null;
  }
}
