"""Writes the view binding classes the Android build would generate from src/main/res/layout."""
import glob, os, sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
VIEWS = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}
out = sys.argv[1] + '/com/app/xqapp/databinding'
os.makedirs(out, exist_ok=True)


def kind(tag):
    return tag if '.' in tag else ('android.view.' if tag in VIEWS else 'android.webkit.' if tag == 'WebView' else 'android.widget.') + tag


def camel(name, first):
    parts = name.split('_')
    s = ''.join(p[:1].upper() + p[1:] for p in parts)
    return s if first else s[:1].lower() + s[1:]


for path in sorted(glob.glob('src/main/res/layout/*.xml')):
    layout = os.path.basename(path)[:-4]
    cls = camel(layout, True) + 'Binding'
    root = ET.parse(path).getroot()
    rt = kind(root.tag)
    fields = [(camel(e.get(A + 'id').split('/')[1], False), kind(e.tag), e is root)
              for e in root.iter() if e.get(A + 'id')]
    src = ['package com.app.xqapp.databinding;', '',
           '/** Generated from res/layout/%s.xml, as the Android build does. */' % layout,
           'public final class %s implements androidx.viewbinding.ViewBinding {' % cls,
           '    private final %s rootView;' % rt]
    src += ['    public final %s %s;' % (t, n) for n, t, _ in fields]
    src += ['', '    private %s(android.view.View root) {' % cls, '        rootView = (%s) root;' % rt]
    src += ['        %s = (%s) %s;' % (n, t, 'root' if r else 'root.findViewById(com.app.xqapp.R.id.%s)' % n)
            for n, t, r in fields]
    src += ['    }', '', '    @Override', '    public %s getRoot() {' % rt, '        return rootView;', '    }', '',
            '    public static %s inflate(android.view.LayoutInflater inflater) {' % cls,
            '        return inflate(inflater, null, false);', '    }', '',
            '    public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {' % cls,
            '        android.view.View root = inflater.inflate(com.app.xqapp.R.layout.%s, parent, false);' % layout,
            '        if (attach) parent.addView(root);', '        return bind(root);', '    }', '',
            '    public static %s bind(android.view.View root) {' % cls, '        return new %s(root);' % cls, '    }', '}', '']
    with open('%s/%s.java' % (out, cls), 'w') as f:
        f.write('\n'.join(src))
