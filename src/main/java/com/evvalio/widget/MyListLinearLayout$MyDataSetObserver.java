package com.evvalio.widget;
