/*
 * Builds a printed page as four ordered element lists: static for border and separators, header
 * for patient text, waves for axes, and extras for waveforms and caller additions. configure
 * supplies paper, patient, speed and gain. size() then regenerates the hook-made elements and
 * copies the lists into the inherited items in the order static, extras, header, waves. The
 * border, separator and axis hooks are empty here and are filled by subclasses such as EcgLayout.
 * The default paper is the shared A4 preset.
 */
package com.dallatec.print.layout;

import android.graphics.Paint;
import android.graphics.Rect;

import com.brivelio.render.AnalysisEntry;
import com.brivelio.render.ChartAnnotation;
import com.brivelio.render.ChartLayout;
import com.brivelio.render.ElementList;
import com.brivelio.render.Paper;
import com.brivelio.render.RenderConfig;

import java.util.Iterator;
import java.util.LinkedList;

public class BaseLayout extends ElementList implements LayoutContract {

    public RenderConfig settings;
    public Paper paper = Paper.PaperSize.A4.paper;
    public float speed = 25;
    public float gain = 10;
    ChartLayout patient = null;
    /**
     * Values are in mm as left, top, right, bottom. Top 5 is the y origin of the patient text, and
     * bottom 5 sets where the time axis sits.
     */
    Rect margin = new Rect(0, 5, 0, 5);
    int leftOffset = 3;
    public int topOffset = 15;
    int leadGap = 5;
    public int rowHeight = 7;
    int footerGap = 5;
    int waveWidth = 250;
    LinkedList staticElements = new LinkedList();
    LinkedList headerElements = new LinkedList();
    LinkedList waveElements = new LinkedList();
    LinkedList extraElements = new LinkedList();
    /**
     * Holds the entries size() generated last time, so the next call can remove exactly those
     * before adding new ones.
     */
    private final LinkedList generatedElements = new LinkedList();

	private void prependHeader(ChartAnnotation header) {
		this.headerElements.addFirst(header);
	}

	protected void addBorder(LinkedList addTo) {
		
	}

	protected void addSeparators(LinkedList addTo) {
		
	}

	protected void addAxes(LinkedList addTo) {
		
	}

	private void addWave(ChartAnnotation element) {
		this.waveElements.add(element);
	}

	/**
	 * Nothing is added without a patient. leftOffset is used both as the text size and as a y
	 * shift, so with defaults the title and scale line sit at y 3 + 5 + 4 = 12. The ID, name, sex,
	 * age and heart-rate texts sit at y 8, at x 0, 50, 80, 110 and 140.
	 */
	private void addPatientInfo(LinkedList addTo) {
		if (this.patient == null) {
			return;
		}
		int originY = this.margin.top;

		String patientInfo = this.patient.title;
        addTo.add(AnalysisEntry.createText(patientInfo, this.leftOffset, 0, this
                .leftOffset + originY + 4, Paint.Align.LEFT));

        // This is 195 for the A4 preset. The right-aligned scale text reads like "10.0mm/mV
        // 25.0mm/s" because floats print with a decimal.
        int rightEdgeOffset = this.paper.getScale() - 5;
		String scaleInfo = this.gain + "mm/mV" + "   " + this.speed + "mm/s";
        addTo.add(AnalysisEntry.createText(scaleInfo, this.leftOffset, rightEdgeOffset,
				this.leftOffset + originY + 4, Paint.Align.RIGHT));

		String ID = "ID:" + this.patient.id;

		addTo.add(AnalysisEntry.createText(ID, this.leftOffset, 0, this.leftOffset
                + originY + 0, Paint.Align.LEFT));
		String name = "姓名："+this.patient.name;
        addTo.add(AnalysisEntry.createText(name, this.leftOffset, (float) 50, this.leftOffset
				+ originY + 0, Paint.Align.LEFT));
		String sex = "性别："+this.patient.sex;
        addTo.add(AnalysisEntry.createText(sex, this.leftOffset, (float) 80,
				this.leftOffset + originY + 0, Paint.Align.LEFT));
		String age = "年龄："+this.patient.age;
        addTo.add(AnalysisEntry.createText(age, this.leftOffset, (float) 110,
				this.leftOffset + originY + 0, Paint.Align.LEFT));

		String hr = "HR:" + this.patient.heartRate;
        addTo.add(AnalysisEntry.createText(hr, this.leftOffset, (float) 140, this
                .leftOffset + originY + 0, Paint.Align.LEFT));
	}

	public final void addExtra(ChartAnnotation element) {
		this.extraElements.add(element);
	}

    private int getTopOffset() {
		return this.topOffset;
	}

	public final int getStripTop() {
		return getTopOffset() + this.rowHeight;
	}

	private int getWaveEnd() {
		return getTopOffset() + this.rowHeight + this.footerGap
				+ this.waveWidth;
	}

	/**
	 * Returns 27 with defaults, and EcgLayout uses it as the x of the 0 s tick. getWaveEnd adds
	 * the 250 mm wave width to this, giving 277.
	 */
	public final int clearItems() {
		return getTopOffset() + this.rowHeight + this.footerGap;
	}

	public final void configure(Paper paper, ChartLayout patient,
			RenderConfig settings, float speed, float gain) {
		this.paper = paper;
		this.patient = patient;
		this.speed = speed;
		this.gain = gain;
		this.settings = settings;
	}

	/**
	 * Items is cleared, and the patient info, border, separators and axes from the previous call are
	 * replaced; other list contents are kept.
	 */
	public final void size() {
		// Items is cleared under its own lock. extraElements is never pruned, so repeated
		// setLeadData calls accumulate waveforms.
		synchronized (this.items) {
			this.items.clear();
		}
		// Removal has to come before regeneration, or each call would leave the previous patient
		// text, border and axes beside the new ones.
		this.headerElements.removeAll(this.generatedElements);
		this.staticElements.removeAll(this.generatedElements);
		this.waveElements.removeAll(this.generatedElements);
		this.generatedElements.clear();
		LinkedList header = new LinkedList();
		addPatientInfo(header);
		LinkedList border = new LinkedList();
		addBorder(border);
		addSeparators(border);
		LinkedList axes = new LinkedList();
		addAxes(axes);
		this.headerElements.addAll(header);
		this.staticElements.addAll(border);
		this.waveElements.addAll(axes);
		this.generatedElements.addAll(header);
		this.generatedElements.addAll(border);
		this.generatedElements.addAll(axes);
		drawStatic();
		drawExtras();
		drawHeader();
		drawWaves();
	}

    public final void addHeader(ChartAnnotation element) {
		this.headerElements.addLast(element);
	}

    @Override
    public final Paper getPaper() {
		return this.paper;
	}

    @Override
    public final RenderConfig getSettings() {
		return this.settings;
	}

    @Override
    public final float getSpeed() {
		return this.speed;
	}

    @Override
    public final float getGain() {
		return this.gain;
	}

    @Override
    public final void drawExtras() {
		Iterator iterator = this.extraElements.iterator();
		while (iterator.hasNext()) {
			ChartAnnotation element = (ChartAnnotation) iterator
					.next();
			add(element);
		}
	}

    @Override
    public final void drawHeader() {
		Iterator iterator = this.headerElements.iterator();
		while (iterator.hasNext()) {
			ChartAnnotation element = (ChartAnnotation) iterator
					.next();
			add(element);
		}
	}

    @Override
    public final void drawWaves() {
		Iterator iterator = this.waveElements.iterator();
		while (iterator.hasNext()) {
			ChartAnnotation element = (ChartAnnotation) iterator
					.next();
			add(element);
		}
	}

    @Override
    public final void drawStatic() {
		Iterator iterator = this.staticElements.iterator();
		while (iterator.hasNext()) {
			ChartAnnotation element = (ChartAnnotation) iterator
					.next();
			add(element);
		}
	}
}
