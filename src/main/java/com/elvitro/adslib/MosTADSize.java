package com.elvitro.adslib;

/** Size of a template ad; the stand-in template ads never read it. */
public class MosTADSize {
}
