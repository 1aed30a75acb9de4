stand-in for the auto-cut model: the app only downloads and keeps this file
