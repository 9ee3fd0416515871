package com.solmevan.coach.adapter;

// Only the type of OrderExaminationActivity's mImageAdapter field, which nothing assigns.
public class ImageStrAdapter {
}
